/*
 * Shows the locally stored reports in a list and lets the user add reports, refresh the list, open
 * a support link and upload unsent reports. On creation it shows a guide dialog that cannot be
 * cancelled and writes the IsFirst preference. It also queues requests for the province list and
 * for the cities of state ids 1 to 31, and stores each successful answer through DBHelper. The one
 * DBHelper instance backs the list, the upload dialog's unsent count and the sent flag that upload
 * callbacks set. GetData rebuilds the list from the database on create, on resume, on refresh and
 * after an upload loop.
 */
package ir.belroto.arbaeenreport;

import Models.DBHelper;
import Models.ReportsAdapter;
import Models.cityDto;
import Models.provinceDto;
import Models.reportDto;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    /**
     * Replaced on every GetData call, so upload callbacks notify whichever adapter is current when
     * their answer arrives.
     */
    ReportsAdapter adapter;
    Button add;
    /**
     * Assigned in onCreate before the first GetData; onResume's GetData relies on it, which holds
     * because onCreate always runs before onResume.
     */
    DBHelper dbHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);


        // Pads the root view by the system bar insets, because EdgeToEdge lets content draw under
        // the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });



        //***********************************************************************************
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("راهنما!");
        alertDialog.setMessage("" +
                "🌸 سفیر آیه‌ها\n" +
                "سلام\n" +
                "🔅خوشا به سعادتت که توفیق داری در طریق العشق، خادمی  \"شهیدالقرآن\" رو انجام بدی.\n" +
                "توی این مسیر #نورانی قراره باهم یه اتفاق بزرگ رو رقم بزنیم.\n\n" +
                "قراره وقتی این صفحات قرآن رو در اختیار زائران امام حسین علیه‌السلام قرار می‌دیم یه توجهی هم به تلاوت کننده این صفحات کنیم و اگه دیدیم استعداد یا شرایط تشکیل جلسه خانگی قرآن داره، چند دقیقه‌ای از اهمیت و فواید برگزاری این جلسات براش بگیم؛ بعد اطلاعاتش رو در اپلیکشن مخصوص ثبت کنیم.\n\n" +
                "یه مژده همه برای شما داریم\n" +
                "از طرف امام رضا علیه السلام به ۱۴ نفر برتری که بیشترین ثبت نام در اپلیکیشن رو انجام  بدهند کمک هزینه مشهد مقدس اهداء میشه.\n\n" +
                "اونایی هم که بیش از ۵ نفر از مستعدین رو ثبت کنند، به ۱۴ نفرشون به قید قرعه کمک هزینه مشهد مقدس اعطا میشه\n\n" +
                "حتی بین اونهایی هم که ثبت‌نام می‌کنید قرعه‌کشی می‌کنیم و به ۵۰ نفر کمک‌هزینه مشهد مقدس هدیه می‌دیم");
        // Neither the back key nor a touch outside closes the guide, so the neutral button is the
        // only way to dismiss it.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "بستن",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The guide is shown on every onCreate and does not depend on the IsFirst preference
        // written below.
        alertDialog.show();

        //***********************************************************************************
        Prefs.putBoolean("IsFirst",true);


        //***********************************************************************************
        // region help
        Button help = findViewById(R.id.help);

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://eitaa.com/example_support"));
                startActivity(i2);
            }
        });
        // endregion help



        //***********************************************************************************
        // region add
        add = findViewById(R.id.add);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the report form; the list picks up changes on return through onResume.
                Intent i = new Intent(MainActivity.this, AddActivity.class);
                startActivity(i);

            }
        });
        // endregion add


        //***********************************************************************************
        // region prepare first usage
        ApiServices apiService = new ApiProvider().GetApiServices();

        // Created after the API client; the province and city callbacks below, the upload flow and
        // GetData all read or write through this one helper.
        dbHelper = new DBHelper(this);

        //اطلاعات مربوط به استان ها را بر می داریم
        apiService.GetProvinces("https://iran-locations-api.ir/api/v1/fa/states").enqueue(new Callback<List<provinceDto>>() {
            @Override
            public void onResponse(Call<List<provinceDto>> call, Response<List<provinceDto>> response) {
                // اطلاعات ها در دیتابیس مخزن میکنیم
                if (response.isSuccessful())
                    dbHelper.InsertIntoProvinces(response.body());
            }

            // A network error is dropped with no retry, so no provinces are stored on this launch.
            @Override
            public void onFailure(Call<List<provinceDto>> call, Throwable t) {

            }
        });

        // region refresh data of listview
        ImageView refresh = findViewById(R.id.refresh);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the list from the local database only; nothing is fetched from the
                // network here.
                GetData();
            }
        });
        // endregion refresh data of listview

        int x = dbHelper.GetProvinces().size();
        // enqueue returns at once, so this count is read before the province request can answer
        // and shows only rows stored earlier.
        Log.d("aaaa","" + x);

        // درخواست اطلاعات شهرهای هر استان
        for (int i = 1; i < 32; i++) {
            // شناسه ی استان در متغییر
            int stateId = i;
            // stateId copies the loop variable into an effectively final local so the anonymous
            // callback can capture it. For example, i = 5 requests state_id=5 and tags the
            // returned cities with province 5.
            apiService.GetCities("https://iran-locations-api.ir/api/v1/fa/cities?state_id=" + i).enqueue(new Callback<List<cityDto>>() {
                @Override
                public void onResponse(Call<List<cityDto>> call, Response<List<cityDto>> response) {
                    // An error status has no body and stores nothing.
                    if (!response.isSuccessful())
                        return;
                    // Cities arrive without a province id, so each one is tagged with the state id
                    // of its request before being inserted.
                    for (int j=0; j<response.body().size(); j++)
                    {
                        response.body().get(j).setProvinceId(stateId);
                    }
                    dbHelper.InsertIntoCities(response.body());
                }
                @Override
                public void onFailure(Call<List<cityDto>> call, Throwable t) {
                }
            });
        }

        // Like the province count, this reads province 1's cities before the city requests have
        // answered.
        x = dbHelper.GetCities(1).size();
        Log.d("aaaa","" + x);
        // endregion prepare first usage

        GetData();

        // region upload data
        Button upload = findViewById(R.id.upload);
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The unsent count is read each time the button is pressed, so reports marked sent
                // by earlier uploads are not counted.
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("ارسال گزارشات")

                        .setMessage("تعداد " + dbHelper.GetNotSendReportsNo() + " آیتم ارسال نشده وجود دارد. مطمئنید ارسال میکنید؟")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton("بله", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int whichButton) {

                                        // Parallel lists: index k of attKeys holds the field name
                                        // whose value sits at index k of attVals, giving nine
                                        // pairs per report.
                                        List<RequestBody> attKeys = new ArrayList<>();
                                        List<RequestBody> attVals = new ArrayList<>();

                                        // Snapshot of the unsent reports taken when the user
                                        // confirms; one request is queued per report, each with
                                        // its own pair of lists.
                                        List<reportDto> notSendItems = dbHelper.GetNotSendReports();
                                        ProgressDialog loading = new ProgressDialog(MainActivity.this);
                                        // Progress climbs by one for each report queued, from 0 up
                                        // to the report count, not for each server answer.
                                        loading.setMax(notSendItems.size());
                                        loading.setCancelable(false);
                                        loading.setMessage("loading");
                                        loading.show();

                                        int i = 0;
                                        for (i = 0; i < notSendItems.size(); i++) {
                                            loading.setProgress(loading.getProgress() + 1);
                                            // region fill attributes list
                                            attKeys.add(RequestBody.create(MediaType.parse("text/plain"), "SafirMobile"));
                                            attVals.add(RequestBody.create(MediaType.parse("text/plain"), notSendItems.get(i).getSafirMobile()));

                                            attKeys.add(RequestBody.create(MediaType.parse("text/plain"), "SafirName"));
                                            attVals.add(RequestBody.create(MediaType.parse("text/plain"), notSendItems.get(i).getSafirName()));

                                            attKeys.add(RequestBody.create(MediaType.parse("text/plain"), "Mobile"));
                                            attVals.add(RequestBody.create(MediaType.parse("text/plain"), notSendItems.get(i).getMobile()));

                                            attKeys.add(RequestBody.create(MediaType.parse("text/plain"), "Name"));
                                            attVals.add(RequestBody.create(MediaType.parse("text/plain"), notSendItems.get(i).getName()));

                                            attKeys.add(RequestBody.create(MediaType.parse("text/plain"), "Province"));
                                            attVals.add(RequestBody.create(MediaType.parse("text/plain"), notSendItems.get(i).getProvince()));

                                            attKeys.add(RequestBody.create(MediaType.parse("text/plain"), "City"));
                                            attVals.add(RequestBody.create(MediaType.parse("text/plain"), notSendItems.get(i).getCity()));

                                            attKeys.add(RequestBody.create(MediaType.parse("text/plain"), "Date"));
                                            attVals.add(RequestBody.create(MediaType.parse("text/plain"), notSendItems.get(i).getDate()));

                                            attKeys.add(RequestBody.create(MediaType.parse("text/plain"), "Time"));
                                            attVals.add(RequestBody.create(MediaType.parse("text/plain"), notSendItems.get(i).getTime()));

                                            attKeys.add(RequestBody.create(MediaType.parse("text/plain"), "Quran"));
                                            attVals.add(RequestBody.create(MediaType.parse("text/plain"), notSendItems.get(i).getQuran()));
                                            // endregion fill attributes list


                                        final int id = i;
                                            // Every report is sent with the same fixed referer and
                                            // form id; only the key/value lists differ between
                                            // requests.
                                            String referer = "ArbaeenReport";
                                            String formId = "ArbaeenReport";

                                            // Queued asynchronously, so the loop goes on to build
                                            // the next report without waiting for this answer.
                                            apiService.SendReport(
                                                    "https://api.reports.example/api/Home/SendMessage2",
                                                    referer,
                                                    RequestBody.create(MediaType.parse("text/plain"), formId),
                                                    attKeys,
                                                    attVals).enqueue(new Callback<ResponseBody>() {
                                                @Override
                                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                    // Once the server accepts it, marks the report as
                                                    // sent by its database id, so later
                                                    // GetNotSendReports calls and the confirm count
                                                    // skip it. An error status leaves it unsent.
                                                    if (response.isSuccessful())
                                                        dbHelper.UpdateIsSendReport(notSendItems.get(id).getId());
                                                    // Runs after any answer, successful or not, and only
                                                    // redraws whichever adapter is current at that
                                                    // moment.
                                                    adapter.notifyDataSetChanged();
                                                }
                                                @Override
                                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                    // String.valueOf turns a null message into the text
                                                    // "null", so the log call always gets a string.
                                                    Log.e("eeee",String.valueOf(t.getMessage()));
                                                }
                                            });
                                            // Fresh lists for the next report, because the lists
                                            // just passed now belong to the queued call.
                                            attKeys = new ArrayList<>();
                                            attVals = new ArrayList<>();
                                        }
                                        // Reloads the list right after the loop has queued every
                                        // request, so it reflects the database before those
                                        // requests answer.
                                        GetData();
                                        adapter.notifyDataSetChanged();

                                        // The progress dialog closes once every request has been
                                        // queued, not when the requests complete.
                                        loading.dismiss();
                                    }
                                })
                        .setNegativeButton("انصراف", null).show();
            }
        });
        // endregion upload data




























    }


    /**
     * Reloads the list each time the screen returns to the front, for example after AddActivity
     * closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetData();
    }

    /**
     * Builds a new adapter over a fresh GetReports result and attaches it with a new vertical
     * LinearLayoutManager, instead of updating the old adapter in place; the adapter field then
     * points at the new adapter.
     */
    public void GetData()
    {
        List<reportDto> myList = dbHelper.GetReports();

        adapter = new ReportsAdapter(this, myList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        RecyclerView recyclerView =  findViewById(R.id.list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }


}
