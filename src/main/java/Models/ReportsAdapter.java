/*
 * Binds a list of reportDto objects to a RecyclerView, one show_item row per report.
 * onCreateViewHolder inflates a row and Holder looks up its views once. onBindViewHolder then
 * fills in the text fields and sets an upload status from IsSend.
 */
package Models;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.belroto.arbaeenreport.R;

import java.util.List;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.Holder> {
    Activity context;
    List<reportDto>Reports;

    public ReportsAdapter( Activity context, List<reportDto> reports) {
        this.context = context;
        Reports = reports;
    }

    @Override
    public Holder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_item,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder( Holder holder,  int position) {
        holder.Province.setText(Reports.get(position).getProvince());
        holder.City.setText(Reports.get(position).getCity());
        holder.Name.setText(Reports.get(position).getName());
        holder.Mobile.setText(Reports.get(position).getMobile());
        holder.Quran.setText(Reports.get(position).getQuran());
        // Both branches set the icon filter, the label text and the label color, because holders
        // are reused: a holder last bound to a sent report must not keep that state when rebound
        // to an unsent one. IsSend 0 gives a white-multiplied icon and a red label; any other
        // value gives the color1 tint and a #006064 label.
        if(Reports.get(position).getIsSend()==0) {
            holder.Upload.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY);
            holder.Up.setText("آپلود نشده");
            holder.Up.setTextColor(ColorStateList.valueOf(Color.RED));
        }
        else {
            holder.Upload.setColorFilter(ContextCompat.getColor(context, R.color.color1), PorterDuff.Mode.MULTIPLY);
            holder.Up.setText("آپلود شده");
            holder.Up.setTextColor(Color.parseColor("#006064"));
        }
    }

    @Override
    public int getItemCount() {
        return Reports.size();
    }

    /**
     * Keeps the row's view references so that findViewById runs only when a row is created, not on
     * every bind.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView  Mobile,Name,City,Province,Quran,Up;
        ImageView Upload;
        public Holder( View itemView) {
            super(itemView);
            Mobile=itemView.findViewById(R.id.mobile);
            Name=itemView.findViewById(R.id.name);
            Province=itemView.findViewById(R.id.province);
            City=itemView.findViewById(R.id.city);
            Upload=itemView.findViewById(R.id.upload);
            Quran=itemView.findViewById(R.id.quran);
            Up=itemView.findViewById(R.id.up);

        }
    }
}
