/*
 * Collects one report from a form and saves it to the local database through DBHelper. Provinces
 * are read from the database with a prompt entry at index 0. Choosing a real province fills the
 * city spinner with that province's cities, also with a prompt first. The OK handler checks the
 * fields in a fixed order and shows only the first failure as a toast. Once every check passes, it
 * stores the Safir name and mobile in Prefs for the next visit, builds a reportDto, inserts it and
 * closes the screen.
 */
package ir.belroto.arbaeenreport;

import Models.DBHelper;
import Models.cityDto;
import Models.provinceDto;
import Models.reportDto;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

public class AddActivity extends AppCompatActivity {

    AppCompatSpinner province;
    List<provinceDto> provinceDtos;
    int provinceId;
    String provinceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_add);
        // Edge-to-edge drawing puts content under the system bars, so the root view is padded by
        // their insets to keep the form visible.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // This one helper is captured by both the province listener and the OK handler, so it
        // serves the whole screen.
        DBHelper db = new DBHelper(AddActivity.this);
        provinceDtos = db.GetProvinces();
        // The prompt goes in at index 0, shifting each real province up by one. Spinner position i
        // then matches provinceDtos.get(i), and position 0 means nothing has been chosen, which
        // the OK check relies on.
        provinceDto pr = new provinceDto();
        pr.id = 0;
        pr.name = "لطفا نام استان را انتخاب نمایید";
        provinceDtos.add(0, pr);
        List<String> provinces = new ArrayList<String>();
        // Names are added in the same order as provinceDtos so spinner positions and list indexes
        // stay aligned.
        for (int i = 0; i < provinceDtos.size(); i++)
            provinces.add(provinceDtos.get(i).getName());
        AppCompatSpinner province = findViewById(R.id.province);
        AppCompatSpinner city = findViewById(R.id.city);
        province.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the touch still reach the spinner, so the dropdown opens
                // after the keyboard is hidden.
                MyApp.hideKeyboard(AddActivity.this);
                return false;
            }


        });
        province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt, so selecting it leaves the city list as it is. This
                // also ignores the selection the spinner reports for its initial position.
                if (i != 0) {
                    // Cities are looked up by the id at the same position, e.g. position 3 gives
                    // provinceDtos.get(3), the third real province.
                    List<cityDto> cityDtos = db.GetCities(provinceDtos.get(i).getId());
                    cityDto cr = new cityDto();
                    cr.provinceId = 0;
                    cr.name = "لطفا نام شهرستان را انتخاب نمایید";
                    // The city prompt follows the same pattern, so a city position of 0 is
                    // rejected on OK.
                    cityDtos.add(0, cr);
                    List<String> Cities = new ArrayList<String>();
                    for (int j = 0; j < cityDtos.size(); j++)
                        Cities.add(cityDtos.get(j).getName());
                    ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(AddActivity.this, R.layout.simple_spinner_item, Cities);
                    cityAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    // A fresh adapter replaces the old list on each province change, and the city
                    // selection returns to the prompt.
                    city.setAdapter(cityAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, provinces);
        provinceAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        province.setAdapter(provinceAdapter);
        Button ok = findViewById(R.id.ok);
        AppCompatEditText safirName = findViewById(R.id.safirname);
        // Prefilled with the values saved by the last successful submit, or empty when none were
        // saved.
        safirName.setText(Prefs.getString("SafirName", ""));
        AppCompatEditText safirMobile = findViewById(R.id.safirmobile);
        safirMobile.setText(Prefs.getString("SafirMobile", ""));
        AppCompatEditText name = findViewById(R.id.name);
        AppCompatEditText mobile = findViewById(R.id.mobile);
        RadioButton ch1 = findViewById(R.id.ch1);
        RadioButton ch2 = findViewById(R.id.ch2);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run top to bottom and stop at the first failure, so nothing is saved
                // until all pass. Length counts characters, not digits: "0912345678" has 10 and is
                // rejected, while any 11-character text passes.
                if (safirMobile.getText() == null || safirMobile.getText().toString().equals(""))
                    Toast.makeText(AddActivity.this, "وارد کردن شماره همراه سفیر الزامیست", Toast.LENGTH_LONG).show();
                else if (safirMobile.getText().length() != 11)
                    Toast.makeText(AddActivity.this, "شمراه همراه سفیر را به صورت 11 رقمی بنویسید", Toast.LENGTH_LONG).show();
                else if (safirName.getText() == null || safirName.getText().toString().equals(""))
                    Toast.makeText(AddActivity.this, "لطفا نام سفیر را وارد نمایید", Toast.LENGTH_LONG).show();
                else if (name.getText() == null || name.getText().toString().equals(""))
                    Toast.makeText(AddActivity.this, "لطفا نام و نام خانوادگی را وارد نمایید", Toast.LENGTH_SHORT).show();
                else if (mobile.getText() == null || mobile.getText().toString().equals(""))
                    Toast.makeText(AddActivity.this, "وارد کردن شماره همراه الزامیست", Toast.LENGTH_LONG).show();
                else if (mobile.getText().length() != 11)
                    Toast.makeText(AddActivity.this, "شمراه همراه را به صورت 11 رقمی بنویسید", Toast.LENGTH_LONG).show();
                else if (province.getSelectedItemPosition() == 0)
                    Toast.makeText(AddActivity.this, "لطفا استان را انتخاب نمایید", Toast.LENGTH_LONG).show();
                else if (city.getSelectedItemPosition() == 0)
                    Toast.makeText(AddActivity.this, "لطفا شهرستان را انتخاب نمایید", Toast.LENGTH_LONG).show();
                else if (!ch1.isChecked() && !ch2.isChecked())
                    Toast.makeText(AddActivity.this, "لطفا گزینه جلسه قرآن را انتخاب نمایید", Toast.LENGTH_SHORT).show();
                else {
                    // The Safir values are saved only after validation, so the next form opens
                    // with them.
                    Prefs.putString("SafirMobile", safirMobile.getText().toString());
                    Prefs.putString("SafirName", safirName.getText().toString());
                    reportDto Rep = new reportDto();
                    Rep.setName(name.getText().toString());
                    Rep.setMobile(mobile.getText().toString());
                    Rep.setSafirMobile(safirMobile.getText().toString());
                    Rep.setSafirName(safirName.getText().toString());
                    // The displayed names are stored, not the province or city ids.
                    Rep.setProvince(province.getSelectedItem().toString());
                    Rep.setCity(city.getSelectedItem().toString());
                    // Validation guarantees one button is checked, so an unchecked ch1 here means
                    // ch2 is the choice.
                    Rep.setQuran(ch1.isChecked() ? "جلسه قرآن دارند" : "تصمیم به برگزاری جلسه قرآن گرفتند");
                    db.InsertIntoReports(Rep);
                    // Closing the activity returns the user to the previous screen once the row is
                    // inserted.
                    AddActivity.this.finish();
                }
            }
        });
    }
}
