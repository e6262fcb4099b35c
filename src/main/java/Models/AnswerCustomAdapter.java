/*
 * Turns a list of Answer objects into list-widget rows, each inflated from the custom_groupid
 * layout with its title drawn in the adib.ttf asset font.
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

public class AnswerCustomAdapter extends BaseAdapter {
    Context context;
    List<Answer> Answers;
    LayoutInflater inflater;

    public AnswerCustomAdapter(Context applicationContext, List<Answer> Answers) {
        this.context = applicationContext;
        this.Answers = Answers;
        inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        // The row count is read from the held list on each call, so changes to that same list
        // object show up on the next refresh.
        return Answers.size();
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
        // The placeholder test calls equals on the literal, so a null ConsultationID does not
        // throw; it falls to the labelled form, which joins the id and getDate() into one title
        // string.
        Title.setTypeface(myFont);
        // the placeholder entry shows only its own text
        if(!"---انتخاب شماره پیگیری---".equals(Answers.get(i).ConsultationID))
        Title.setText("شماره پیگیری: "+Answers.get(i).ConsultationID + "| تاریخ: " + Answers.get(i).getDate());
        else
            Title.setText(Answers.get(i).ConsultationID);
        // The id view gets the consultation id as text for every row, the placeholder included;
        // String.valueOf turns a null id into the text "null".
        ID.setText(String.valueOf(Answers.get(i).getConsultationID()));
        return view;
    }
}
