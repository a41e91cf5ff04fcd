package app.listing;

public class ListItem
{
	public String name;
	public int imageRes;

	public ListItem(String tt, String dt, int res)
	{
		name = tt;
		imageRes = res;
	}

	
}
