/*
 * Feeds a list of Consultant objects to a list widget: getCount follows the list size, and getView
 * builds each row from the custom_groupid layout, with the nickname in the adib.ttf font and the
 * numeric ID written as text.
 */
package Models;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.belroto.arbaeenreport.R;

import java.util.List;

public class ConsultantIDCustomAdapter extends BaseAdapter {
    Context context;
    List<Consultant> Consultants;
    LayoutInflater inflater;

    public ConsultantIDCustomAdapter(Context applicationContext, List<Consultant> Consultants) {
        this.context = applicationContext;
        this.Consultants = Consultants;
        inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return Consultants.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and loads the font asset again, whatever view is passed in.
        view = inflater.inflate(R.layout.custom_groupid, null);
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "adib.ttf");
        TextView Title = view.findViewById(R.id.Title);
        TextView ID = view.findViewById(R.id.GroupID);
        Title.setTypeface(myFont);

        Title.setText(Consultants.get(i).getNickName());
        // String.valueOf turns the int ID into text; passing the bare int to setText would make it
        // be treated as a string resource id.
        ID.setText(String.valueOf(Consultants.get(i).getID()));
        return view;
    }
}
