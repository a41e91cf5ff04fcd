/*
 * Feeds a list of ListItem rows to a ListView, with one row layout per item showing its icon and
 * name. A newly inflated view gets a RowHolder holding its two child views, stored as the view's
 * tag. A recycled view takes that holder back from its tag, so findViewById runs once per row
 * view.
 */
package app.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveza.zopoz.com.R;

import java.util.List;

public class EntryAdapter extends BaseAdapter {

	public Context context;
	public List<ListItem> items;

	public EntryAdapter(Context context, List<ListItem> items) {
		this.context = context;
		this.items = items;
	}
	
	public class RowHolder {
	   
		public ImageView icon;
		public TextView title;
		
		
}
	

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Looks the item up again, so the result equals position unless the same object also sits
		// earlier in the list.
		return items.indexOf(items.get(position));
	}

    @Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
  
    	View v1= convertView;
    	RowHolder row;
               
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if(convertView==null)
                {
                     v1 = inflater.inflate(R.layout.rss_ana_listview_ic, null);
            	    
                     row = new RowHolder();
                     row.title = v1.findViewById(R.id.isim_layout);
                     row.icon = v1.findViewById(R.id.resim_layout);                     
                     
                     v1.setTag(row);
                }
                else{
                    // Relies on every view passed back here having been built by this method, so
                    // its tag is a RowHolder.
                    row=(RowHolder)v1.getTag();
                     
                }
		
		ListItem entry = items.get(position);

        row.icon.setImageResource(entry.imageRes);
        row.title.setText(entry.name);        
		
		return v1;
	}

}
