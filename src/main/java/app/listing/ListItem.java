/*
 * One list row, holding a display name and the drawable resource ID of its icon.
 */
package app.listing;

public class ListItem
{
	public String name;
	public int imageRes;

	public ListItem(String name, String date, int imageRes)
	{
		this.name = name;
		this.imageRes = imageRes;
	}

	
}
