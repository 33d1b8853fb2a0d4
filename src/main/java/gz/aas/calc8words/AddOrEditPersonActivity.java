/*
 * Edits a person's name, gender, remarks and birth date and hour, then saves the record through
 * the Person48Words content provider, passes the values to Calc8WordsTabs, or both. The fields
 * m_year, m_month, m_day, m_hour and m_minute hold the chosen birth moment. The picker dialogs,
 * the reply from the lunar input screen and loadData all write them, and each change is followed
 * by refresh_btn_time_txt so the buttons and the lunar label stay in step. edit_mode picks the
 * save path: 0 inserts a new row, and 1 or 2 update the row in edit_record. onStart reads the mode
 * and record id from the launching intent and loads the stored row when the id changes.
 */
package gz.aas.calc8words;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import gz.aas.calc8words.com.Calc8WordsConfig;
import gz.aas.calc8words.com.LunarCalendar200;
import gz.aas.calc8words.com.Util8Words;
import gz.aas.calc8words.db.Person48Words;
import gz.aas.com.utils.AlertMessage;

import java.util.Calendar;

public class AddOrEditPersonActivity extends Activity
  implements View.OnClickListener
{
  private Button btn_born_date;
  private Button btn_born_time;
  private Button btn_cancel;
  private Button btn_confirm;
  /**
   * Id of the person row loaded in edit mode; onStart compares it with the intent's record_id so
   * the row is loaded once, and confirm uses it as the update target.
   */
  private long edit_record;
  private int m_day;
  private int m_hour;
  private int m_minute;
  /**
   * Zero-based month as in Calendar.MONTH, so 0 is the first month; it is shown and handed to
   * LunarCalendar200 with 1 added.
   */
  private int m_month;
  private int m_year;
  private RadioGroup radio_group_gender;
  private EditText txt_name;
  private EditText txt_remarks;
  /**
   * These ids match showDialog(0) and showDialog(1) in onClick and the id test in onCreateDialog.
   */
  private final int DIALOG_SEL_TIME = 0;
  private final int DIALOG_SEL_DATE = 1;
  /**
   * 0 means adding a new person; 1 and 2 both update edit_record, and 2 also stops onStart from
   * overwriting the mode from the intent.
   */
  private int edit_mode = 0;
  private DatePickerDialog.OnDateSetListener set_date_listener = new DatePickerDialog.OnDateSetListener()
  {
    public void onDateSet(DatePicker picker, int year, int month, int day)
    {
      // Only years from 1911 to 2100 are accepted
      if ((year < 1911) || (year > 2100))
      {
        // On a rejected year the date fields keep their previous values and the labels are not
        // redrawn.
        AddOrEditPersonActivity.this.showYearValidateMessage();
        return;
      }
      AddOrEditPersonActivity.this.m_year = year;
      AddOrEditPersonActivity.this.m_month = month;
      AddOrEditPersonActivity.this.m_day = day;
      AddOrEditPersonActivity.this.refresh_btn_time_txt(AddOrEditPersonActivity.this.m_year, AddOrEditPersonActivity.this.m_month, AddOrEditPersonActivity.this.m_day, AddOrEditPersonActivity.this.m_hour, AddOrEditPersonActivity.this.m_minute);
    }
  };

  private TimePickerDialog.OnTimeSetListener set_time_listener = new TimePickerDialog.OnTimeSetListener()
  {
    public void onTimeSet(TimePicker picker, int hour, int minute)
    {
      // Only the hour is kept, which matches the born_time column that stores the hour alone.
      AddOrEditPersonActivity.this.m_hour = hour;
      AddOrEditPersonActivity.this.refresh_btn_time_txt(AddOrEditPersonActivity.this.m_year, AddOrEditPersonActivity.this.m_month, AddOrEditPersonActivity.this.m_day, AddOrEditPersonActivity.this.m_hour, AddOrEditPersonActivity.this.m_minute);
    }
  };

  /**
   * Seeds the birth fields with the current local date and time so a new person starts at now; it
   * must run before loadData or refresh_btn_time_txt, which write into the views bound here.
   */
  private void initMain()
  {
    setContentView(R.layout.add_or_edit_person);
    this.btn_born_date = ((Button)findViewById(R.id.btn_born_date));
    this.btn_born_date.setOnClickListener(this);
    this.btn_born_time = ((Button)findViewById(R.id.btn_born_time));
    this.btn_born_time.setOnClickListener(this);
    Calendar calendar = Calendar.getInstance();
    this.m_year = calendar.get(Calendar.YEAR);
    this.m_month = calendar.get(Calendar.MONTH);
    this.m_day = calendar.get(Calendar.DAY_OF_MONTH);
    this.m_hour = calendar.get(Calendar.HOUR_OF_DAY);
    this.m_minute = calendar.get(Calendar.MINUTE);
    refresh_btn_time_txt(this.m_year, this.m_month, this.m_day, this.m_hour, this.m_minute);
    this.btn_confirm = ((Button)findViewById(R.id.btn_confirm));
    this.btn_confirm.setOnClickListener(this);
    this.btn_cancel = ((Button)findViewById(R.id.btn_cancel));
    this.btn_cancel.setOnClickListener(this);
    // These two buttons are not kept in fields; onClick tells them apart by view id.
    Button btn_save_and_paipan = (Button)findViewById(R.id.btn_save_and_paipan);
    Button btn_paipan = (Button)findViewById(R.id.btn_paipan);
    btn_save_and_paipan.setOnClickListener(this);
    btn_paipan.setOnClickListener(this);
    this.txt_name = ((EditText)findViewById(R.id.txt_name));
    this.txt_remarks = ((EditText)findViewById(R.id.txt_remarks));
    this.radio_group_gender = ((RadioGroup)findViewById(R.id.radio_group_gender));
  }

  /**
   * Queries a single row through a URI ending in person_id and copies its columns into the form;
   * the date is rebuilt from the birthday millisecond timestamp in the local time zone, while the
   * hour comes from the separate born_time column.
   */
  private void loadData(long person_id)
  {
    Log.d("CALC8WORDS", "[loadData] Start ...");
    Log.d("CALC8WORDS", "[loadData] Load person record ... person_id:" + person_id);
    Uri personUri = ContentUris.withAppendedId(Person48Words.Person.CONTENT_URI, person_id);
    Log.d("CALC8WORDS", "[loadData] Load person record ... query_personUri:" + personUri.toString());
    String[] projection = new String[5];
    projection[0] = "name";
    projection[1] = "gender";
    projection[2] = "born_time";
    projection[3] = "birthday";
    projection[4] = "remarks";
    Cursor cursor = getContentResolver().query(personUri, projection, null, null, null);
    // With a null cursor the form keeps the values initMain set.
    if (cursor == null)
    {
      Log.d("CALC8WORDS", "[loadData] Can not find data and return.");
    }
    else
    {
      Log.d("CALC8WORDS", "[loadData] Find record number:" + cursor.getCount());
      cursor.moveToFirst();
      String name = cursor.getString(cursor.getColumnIndex("name"));
      Log.d("CALC8WORDS", "[loadData] Get value of person name:" + name);
      this.txt_name.setText(name);
      String remarks = cursor.getString(cursor.getColumnIndex("remarks"));
      this.txt_remarks.setText(remarks);
      int gender = cursor.getInt(cursor.getColumnIndex("gender"));
      Log.d("CALC8WORDS", "[loadData] Get value of gender:" + gender);
      // Gender 0 checks the man button and 1 the woman button, the same encoding onClick saves;
      // any other value leaves the group unchanged.
      if (gender == 0)
        this.radio_group_gender.check(R.id.radio_man);
      else if (gender == 1)
        this.radio_group_gender.check(R.id.radio_woman);
      this.m_hour = cursor.getInt(cursor.getColumnIndex("born_time"));
      long birthday = cursor.getLong(cursor.getColumnIndex("birthday"));
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(birthday);
      this.m_year = calendar.get(Calendar.YEAR);
      this.m_month = calendar.get(Calendar.MONTH);
      this.m_day = calendar.get(Calendar.DAY_OF_MONTH);
      // The minute is taken from the time of day inside the birthday timestamp, not from a column
      // of its own.
      this.m_minute = calendar.get(Calendar.MINUTE);
      Log.d("CALC8WORDS", "[loadData] Refresh data value: m_year -> " + this.m_year + "; m_month -> " + this.m_month + " m_day -> " + this.m_day + " m_hour -> " + this.m_hour + "; m_minute -> " + this.m_minute + ";");
      refresh_btn_time_txt(this.m_year, this.m_month, this.m_day, this.m_hour, this.m_minute);
      cursor.close();
      Log.d("CALC8WORDS", "[loadData] End ...");
    }
  }

  /**
   * Redraws the date and hour buttons and the lunar date label from the given values; because
   * month is zero-based, a month of 0 is shown as 1 and passed to setGregorian as 1.
   */
  private void refresh_btn_time_txt(int year, int month, int day, int hour, int minute)
  {
    this.btn_born_date.setText(year + "-" + (month + 1) + "-" + day);
    String hour_label = getString(R.string.time_hour_label);
    this.btn_born_time.setText(hour + " " + hour_label);
    LunarCalendar200 lunarCalendar = new LunarCalendar200();
    lunarCalendar.setGregorian(year, month + 1, day);
    lunarCalendar.computeChineseFields();
    lunarCalendar.computeSolarTerms();
    LunarCalendar200 nextDayLunarCalendar = new LunarCalendar200();
    // From 23 o'clock on, the lunar date of the following day is shown
    if (hour >= 23)
    {
      Calendar calendar = Calendar.getInstance();
      // Starting from midnight and adding one day makes the last day of a month roll over to day 1
      // of the next month, and the year's last day into the next year.
      calendar.set(year, month, day, 0, 0, 0);
      calendar.add(Calendar.DAY_OF_MONTH, 1);
      nextDayLunarCalendar.setGregorian(calendar.get(Calendar.YEAR), 1 + calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
      nextDayLunarCalendar.computeChineseFields();
      nextDayLunarCalendar.computeSolarTerms();
    }
    String lunar_label = getString(R.string.lbl_lunar_date);
    TextView txt_lunar_date = (TextView)findViewById(R.id.txt_lunar_date);
    txt_lunar_date.setText(lunar_label + " : " + Util8Words.getLunarCalendarDescNoEnter(lunarCalendar.getChineseYear(), lunarCalendar.getChineseMonth(), lunarCalendar.getChineseDate(), hour));
    // For hour 23 or later this replaces the label set just above, passing 0 as the hour.
    if (hour >= 23)
      txt_lunar_date.setText(lunar_label + " : " + Util8Words.getLunarCalendarDescNoEnter(nextDayLunarCalendar.getChineseYear(), nextDayLunarCalendar.getChineseMonth(), nextDayLunarCalendar.getChineseDate(), 0));
  }

  private void showProcessMsg()
  {
    AlertMessage.showMessage(getString(R.string.msg_calc_process), this);
  }

  private void showYearValidateMessage()
  {
    AlertMessage.showMessage(getString(R.string.msg_year_validate), this);
  }

  /**
   * Sends the current birth fields and edit_mode to InputUseLunarActivity; request code 999 is
   * what onActivityResult checks to pick up its reply.
   */
  public void callInput_Lunar_Date()
  {
    Intent intent = new Intent(getApplicationContext(), InputUseLunarActivity.class);
    intent.putExtra("year", this.m_year);
    intent.putExtra("month", this.m_month);
    intent.putExtra("day", this.m_day);
    intent.putExtra("hour", this.m_hour);
    intent.putExtra("minute", this.m_minute);
    intent.putExtra("edit_mode", this.edit_mode);
    Log.d("CALC8WORDS", "[callInput_Lunar_Date] Prepare to call start activity for result...");
    startActivityForResult(intent, 999);
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // -1 is Activity.RESULT_OK, so a cancelled or other result leaves the fields unchanged.
    if ((requestCode == 999) && (resultCode == -1))
    {
      Log.d("CALC8WORDS", "[onActivityResult] Return code for " + requestCode);
      if (data == null)
      {
        Log.d("CALC8WORDS", "[onActivityResult] return intent is null!");
        return;
      }
      this.m_year = data.getExtras().getInt("year");
      this.m_month = data.getExtras().getInt("month");
      this.m_day = data.getExtras().getInt("day");
      this.m_hour = data.getExtras().getInt("hour");
      this.m_minute = data.getExtras().getInt("minute");
      // The reply can change edit_mode, for example to 2, which onStart then keeps instead of
      // rereading the intent.
      this.edit_mode = data.getExtras().getInt("edit_mode");
      Log.d("CALC8WORDS", "[onActivityResult] edit_mode: " + this.edit_mode);
      refresh_btn_time_txt(this.m_year, this.m_month, this.m_day, this.m_hour, this.m_minute);
    }
  }

  public void onClick(View view)
  {
    int id = view.getId();
    // start_paipan is 1 only for the two buttons that open Calc8WordsTabs; record_id is set on
    // every branch because the block after the switch reads it.
    int start_paipan = (id != R.id.btn_paipan) && (id != R.id.btn_save_and_paipan) ? 0 : 1;
    long record_id;
    switch (id)
    {
    case R.id.btn_born_date:
      Log.d("CALC8WORDS", "Click the button of born_date...");
      // With lunar input turned on in settings, both the date and the time button open the lunar
      // input screen instead of the pickers.
      if (Calc8WordsConfig.getINPUT_LUNAR_CHK(this))
        callInput_Lunar_Date();
      else
        showDialog(1);
      record_id = 0L;
      break;
    case R.id.btn_born_time:
      Log.d("CALC8WORDS", "Click the button of born_time...");
      if (Calc8WordsConfig.getINPUT_LUNAR_CHK(this))
        callInput_Lunar_Date();
      else
        showDialog(0);
      record_id = 0L;
      break;
    case R.id.btn_confirm:
    // Confirm and save-and-paipan share this save path; save-and-paipan then also goes through the
    // start_paipan block after the switch.
    case R.id.btn_save_and_paipan:
    {
      Log.d("CALC8WORDS", "Click the button of born_confirm...");
      StringBuffer errors = new StringBuffer();
      ContentValues values = new ContentValues();
      String name = this.txt_name.getText().toString();
      boolean valid;
      // An empty name blocks saving and returns before finish, so the screen stays open for
      // correction.
      if (name.length() <= 0)
      {
        errors.append(getString(R.string.msg_edit_validate_person_name_error));
        valid = false;
      }
      else
      {
        valid = true;
      }
      // With no button checked, gender is saved as 0, the same as man.
      int gender = this.radio_group_gender.getCheckedRadioButtonId() == R.id.radio_woman ? 1 : 0;
      String remarks = this.txt_remarks.getText().toString();
      if (!valid)
      {
        AlertMessage.showMessage(errors.toString(), this);
        return;
      }
      // The Calendar starts at the current moment and only year, month and day are replaced, so
      // the stored millis carry the time of day at saving.
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.YEAR, this.m_year);
      calendar.set(Calendar.MONTH, this.m_month);
      calendar.set(Calendar.DAY_OF_MONTH, this.m_day);
      values.put("name", name);
      values.put("gender", Integer.valueOf(gender));
      values.put("birthday", Long.valueOf(calendar.getTimeInMillis()));
      values.put("born_time", Integer.valueOf(this.m_hour));
      values.put("remarks", remarks);
      String message;
      if (this.edit_mode == 0)
      {
        // insert returns the new row's URI and parseId reads its trailing id; a null URI leaves
        // record_id at 0, and that 0 appears in the message.
        Uri uri = getContentResolver().insert(Person48Words.Person.CONTENT_URI, values);
        if (uri == null)
        {
          Log.d("CALC8WORDS", "[onClick] Add Person, Error...");
          record_id = 0L;
        }
        else
        {
          record_id = ContentUris.parseId(uri);
          Log.d("CALC8WORDS", "[onClick] Add Person, Person ID: " + record_id);
        }
        message = String.format(getString(R.string.msg_add_person), new Object[] { name, Long.valueOf(record_id) });
      }
      else
      {
        // A mode other than 0, 1 or 2 shows an error and leaves the switch without saving.
        if ((this.edit_mode != 1) && (this.edit_mode != 2))
        {
          AlertMessage.showMessage(getString(R.string.msg_edit_mode_error), this);
          record_id = 0L;
          break;
        }
        record_id = this.edit_record;
        Uri uri = ContentUris.withAppendedId(Person48Words.Person.CONTENT_URI, record_id);
        Log.d("CALC8WORDS", "[onClick] update uri:" + uri.toString());
        // update returns the number of rows changed, so 0 means no row had that id.
        if (getContentResolver().update(uri, values, null, null) > 0)
        {
          message = String.format(getString(R.string.msg_edit_person), new Object[] { Long.valueOf(record_id) });
          Log.d("CALC8WORDS", "[onClick] update MSG: Edit person sucessfully.");
        }
        else
        {
          message = getString(R.string.msg_edit_person_error);
          Log.d("CALC8WORDS", "[onClick] update MSG: Edit person error.");
        }
      }
      AlertMessage.showMessage(message, this);
      break;
    }
    case R.id.btn_paipan:
    case R.id.btn_cancel:
      Log.d("CALC8WORDS", "Click the button of born_cancel...");
      record_id = 0L;
      break;
    default:
      record_id = 0L;
      break;
    }
    if (start_paipan != 0)
    {
      Intent intent = new Intent(getApplicationContext(), Calc8WordsTabs.class);
      // Calc8WordsTabs gets -2 for a plain paipan, where nothing is saved, and for save-and-paipan
      // the inserted or updated id, which is 0 if the insert failed.
      intent.putExtra("record_id", id != R.id.btn_save_and_paipan ? -2L : record_id);
      String person_name = this.txt_name.getText().toString();
      boolean auto_name = Calc8WordsConfig.getAUTO_NAME_CHK(this);
      // Only the plain paipan button fills an empty name with the automatic name, and only when
      // that setting is on; the name is also written back into the field.
      if ((person_name.length() <= 0) && (auto_name) && (id == R.id.btn_paipan))
      {
        person_name = getString(R.string.auto_name_first_name) + getString(R.string.auto_name_last_name);
        this.txt_name.setText(person_name);
      }
      // A name that is still empty stops here, without starting Calc8WordsTabs and without
      // finishing.
      if (person_name.length() <= 0)
      {
        AlertMessage.showMessage(getString(R.string.msg_edit_validate_person_name_error), this);
        return;
      }
      int gender = this.radio_group_gender.getCheckedRadioButtonId() == R.id.radio_woman ? 1 : 0;
      intent.putExtra("m_year", this.m_year);
      intent.putExtra("m_month", this.m_month);
      intent.putExtra("m_day", this.m_day);
      intent.putExtra("m_hour", this.m_hour);
      intent.putExtra("m_minute", this.m_minute);
      intent.putExtra("person_name", person_name);
      intent.putExtra("i_gender", gender);
      showProcessMsg();
      startActivity(intent);
    }
    // The four action buttons close this screen after their work, while the date and time buttons
    // keep it open.
    if ((id == R.id.btn_paipan) || (id == R.id.btn_save_and_paipan) || (id == R.id.btn_cancel) || (id == R.id.btn_confirm))
      finish();
    Log.d("CALC8WORDS", "[onClick] Finished!");
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    initMain();
  }

  /**
   * Id 1 builds the date picker, and any other id, which here is 0, builds a 24-hour time picker;
   * both start from the current birth fields.
   */
  protected Dialog onCreateDialog(int dialogId)
  {
    if (dialogId != 1)
      return new TimePickerDialog(this, this.set_time_listener, this.m_hour, this.m_minute, true);
    return new DatePickerDialog(this, this.set_date_listener, this.m_year, this.m_month, this.m_day);
  }

  protected void onStart()
  {
    super.onStart();
    Intent intent = getIntent();
    // Once edit_mode is 2 it is kept on later starts instead of being reset from the intent
    // extras.
    if ((intent != null) && (this.edit_mode != 2))
      this.edit_mode = intent.getExtras().getInt("edit_mode");
    Log.d("CALC8WORDS", "[onStart] editMode:" + this.edit_mode);
    // onStart runs on every return to this screen; in mode 1 the stored record is loaded only the
    // first time, so edits not yet saved are kept.
    if ((this.edit_mode == 1) && (this.edit_record != intent.getExtras().getLong("record_id")))
    {
      long person_id = intent.getExtras().getLong("record_id");
      this.edit_record = person_id;
      Log.d("CALC8WORDS", "[onStart] Edit Mode and load data...person_id:" + person_id);
      loadData(person_id);
    }
  }
}
