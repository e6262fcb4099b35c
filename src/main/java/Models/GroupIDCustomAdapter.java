/*
 * Adapts a list of Group objects for a list widget: getCount follows the list size, and getView
 * builds each row from the custom_groupid layout, with the group title in the adib.ttf asset font
 * and the GroupID written as text into the GroupID view.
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

public class GroupIDCustomAdapter extends BaseAdapter {
    Context context;
    List<Group> groups;
    LayoutInflater inflater;

    public GroupIDCustomAdapter(Context applicationContext, List<Group> groups) {
        this.context = applicationContext;
        this.groups = groups;
        inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return groups.size();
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
        view = inflater.inflate(R.layout.custom_groupid, null);
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "adib.ttf");
        TextView Title = view.findViewById(R.id.Title);
        TextView ID = view.findViewById(R.id.GroupID);
        Title.setTypeface(myFont);

        Title.setText(groups.get(i).getTitle());
        // String.valueOf is needed here because setText with a bare int would read it as a string
        // resource id, not as the number.
        ID.setText(String.valueOf(groups.get(i).getGroupID()));
        return view;
    }
}
