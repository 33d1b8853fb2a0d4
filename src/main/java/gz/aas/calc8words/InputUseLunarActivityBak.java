/*
 * A date and time entry screen, driven by an on-screen keypad, that returns its result to the
 * activity that started it. onStart fills the year, month, day, hour and minute fields from the
 * starting intent, where the month counts from 0. Digit buttons build a number of up to four
 * digits in an entry field, and each field button checks that number against a range before
 * copying it into its field. Confirm reads the fields back and checks the date in one of two ways.
 * A solar date is checked with a strict date parse. A lunar date, with an optional leap month, is
 * converted by Util8Words. The result goes back through setResult with the month again counted
 * from 0.
 */
package gz.aas.calc8words;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import gz.aas.calc8words.com.InParm8Words;
import gz.aas.calc8words.com.Util8Words;
import gz.aas.com.utils.AlertMessage;

import java.text.SimpleDateFormat;

public class InputUseLunarActivityBak extends Activity implements View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {

  // INPUT 日期
  TextView txt_year;

  TextView txt_month;

  TextView txt_day;

  // INPUT 時分
  TextView txt_hour;

  TextView txt_minutes;

  // INPUT 輸入框
  TextView txt_input;

  private RadioGroup radio_group_new_lunar;

  private RadioGroup radio_group_month;

  /**
   * Set from the starting intent in loadData; on confirm the value 1 or 2 is sent back as 2 and
   * any other value as 0.
   */
  int edit_mode = 0;

  private boolean isDigitButton(int id) {
    return id == R.id.btn_0 || id == R.id.btn_1 || id == R.id.btn_2 || id == R.id.btn_3
        || id == R.id.btn_4 || id == R.id.btn_5 || id == R.id.btn_6 || id == R.id.btn_7
        || id == R.id.btn_8 || id == R.id.btn_9;
  }

  /**
   * Packs the date into one number shaped like yyyyMMdd, for example 2004, 2, 30 gives 20040000 +
   * 200 + 30 = 20040230. The multiplication puts in the leading zeros of month and day, given a
   * four-digit year and month and day below 100.
   */
  private long calYYYYMMDD(int i_year, int i_month, int i_day) {
    // The year is cast to long before multiplying so the product is computed in long arithmetic.
    long lm = (long) (i_year)*10000 + i_month * 100;
    long result = lm + (long) (i_day);
    return result;
  }

  /**
   * 初始化界面
   */
  private void initMain() {
    this.setContentView(R.layout.input_lunar_date);

    // 日期
    this.txt_input = (TextView) findViewById(R.id.txt_input);
    this.txt_year = (TextView) findViewById(R.id.txt_year);
    this.txt_month = (TextView) findViewById(R.id.txt_month);
    this.txt_day = (TextView) findViewById(R.id.txt_day);
    // 時分
    this.txt_hour = (TextView) findViewById(R.id.txt_hour);
    this.txt_minutes = (TextView) findViewById(R.id.txt_minutes);
    // 新曆/農曆
    this.radio_group_new_lunar = (RadioGroup) this.findViewById(R.id.radio_group_new_lunar);
    // Switching between solar and lunar shows or hides the leap-month choice, see
    // onCheckedChanged.
    this.radio_group_new_lunar.setOnCheckedChangeListener(this);
    // 閏月
    this.radio_group_month = (RadioGroup) this.findViewById(R.id.radio_group_month);
    // Hidden at start, since the leap-month choice only applies to lunar input.
    this.radio_group_month.setVisibility(View.INVISIBLE);
    // 控制按鈕
    ((Button) this.findViewById(R.id.btn_confirm)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_cancel)).setOnClickListener(this);
    // INPUT按鈕
    ((Button) this.findViewById(R.id.btn_year)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_month)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_day)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_hour)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_minutes)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_0)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_1)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_2)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_3)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_4)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_5)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_6)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_7)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_8)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_9)).setOnClickListener(this);
    ((Button) this.findViewById(R.id.btn_clear)).setOnClickListener(this);

  }

  /**
   * 是否有有效的日期
   */
  private boolean isValidateDate(int i_year, int i_month, int i_day) {
    // 如果日期小于29的话,直接判断為有效
    // 非法日期時SimpleDateFormat的parse會報ParseException
    if (i_day < 29) {
      // Every month has at least 28 days, so a day below 29 is accepted without looking at year or
      // month. Field input already limits the day to 1 to 31.
      Log.d("CALC8WORDS", "[isValidateDate] i_day <29.");
      return true;
    } else {
      SimpleDateFormat sdfd = new SimpleDateFormat("yyyyMMdd");
      //此处设置不进行宽松的日期判断(例如2004-13-32,宽松后变成2005-02-01
      sdfd.setLenient(false);       
      //此处要注意，日期2004-1-32与2004-01-32是等价的,所以month和day都补了0             

      String date = "" + this.calYYYYMMDD(i_year, i_month, i_day);
      try {
        Log.d("CALC8WORDS", "[isValidateDate] i_day >=29.");
        sdfd.parse(date);
      } catch (Exception e) {
        // Any exception from parsing counts as an invalid date; only a successful parse reaches
        // the true below.
        return false;
      }
      return true;
    }
  }

  /**
   * 讀取參數
   */
  private void loadData() {

    // Runs from onStart, so the fields are filled again from the intent each time the activity
    // comes back to the foreground, replacing values typed before it was left.
    Intent intent = this.getIntent();

    if (intent != null) {
      int i_year = intent.getExtras().getInt("year");
      // The caller sends a month counting from 0; the fields show it counting from 1. Confirm
      // subtracts 1 again before sending it back.
      int i_month = intent.getExtras().getInt("month") + 1;
      int i_day = intent.getExtras().getInt("day");
      int i_hour = intent.getExtras().getInt("hour");
      int i_minute = intent.getExtras().getInt("minute");

      this.txt_year.setText("" + i_year);
      this.txt_month.setText("" + i_month);
      this.txt_day.setText("" + i_day);
      this.txt_hour.setText("" + i_hour);
      this.txt_minutes.setText("" + i_minute);

      this.edit_mode = intent.getExtras().getInt("edit_mode");

    } else {
      Log.d("CALC8WORDS", "[loadData] Error when load data...");
    }
  }

  /**
   * 提示年份校验
   */
  private void showYearValidateMessage() {
    AlertMessage.showMessage(getString(R.string.msg_year_validate), this);
  }

  /**
   * The leap-month group is visible only while the lunar option is checked. INVISIBLE keeps the
   * group's space in the layout, so other views do not shift when it appears.
   */
  public void onCheckedChanged(RadioGroup group, int checkedId) {

    if (checkedId == R.id.radio_lunar_date) {
      this.radio_group_month.setVisibility(View.VISIBLE);
    } else {
      this.radio_group_month.setVisibility(View.INVISIBLE);
    }
    return;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();

    String str_input = this.txt_input.getText().toString();

    // Once the entry holds four digits, further digit buttons are ignored. Four digits is enough
    // for a year such as 2100.
    if (str_input.length() >= 4 && isDigitButton(id)) {
      return;
    } else {
      // The pending entry as a number, 0 when the entry is empty. It is only used by the year,
      // month, day, hour and minute buttons.
      int i_checked = 0;

      if (str_input.length() > 0) {
        i_checked = Integer.parseInt(str_input);
      }

      if (id == R.id.btn_confirm) {

        Log.d("CALC8WORDS", "Click the button of Confirm...");
        // The fields are filled by loadData and changed only through the range-checked field
        // buttons, so they are expected to hold plain integers here.
        int i_year = Integer.parseInt(txt_year.getText().toString());
        int i_month = Integer.parseInt(txt_month.getText().toString());
        int i_day = Integer.parseInt(txt_day.getText().toString());
        int i_hour = Integer.parseInt(txt_hour.getText().toString());
        int i_minutes = Integer.parseInt(txt_minutes.getText().toString());

        // 新历直接返回
        if (radio_group_new_lunar.getCheckedRadioButtonId() == R.id.radio_new_date) {
          // Hour and minute are taken as typed; only the date part is validated here.
          if (this.isValidateDate(i_year, i_month, i_day)) {
            Intent i = new Intent();
            i.putExtra("year", i_year);
            // Turned back to counting from 0 to match what loadData received.
            i.putExtra("month", i_month - 1);
            i.putExtra("day", i_day);
            i.putExtra("hour", i_hour);
            i.putExtra("minute", i_minutes);

            if (this.edit_mode == 1 || this.edit_mode == 2) {
              i.putExtra("edit_mode", 2);
            } else {
              i.putExtra("edit_mode", 0);
            }

            this.setResult(Activity.RESULT_OK, i);
            this.finish();
          } else {
            // The message shows the month counting from 1 as typed, for example "2004-2-30"
            // followed by the check message.
            String str_new_date_msg = i_year + "-" + i_month + "-" + i_day 
            + " " + this.getString(R.string.msg_check_new_date);
            // 非法日期
            AlertMessage.showMessage(str_new_date_msg, this);
            // Returning leaves the activity open with the fields unchanged so the user can correct
            // the date.
            return;
          }
        } else {
          // 农历
          InParm8Words inParm = new InParm8Words(i_year, i_month, i_day, i_hour, true);

          String str_lunar_date_msg = "";
          int i_val;
          // 是否閏月
          if (radio_group_month.getCheckedRadioButtonId() == R.id.radio_special_month) {
            i_val = R.string.lbl_special_month;
            inParm.setChinese2Month(true);
          } else {
            i_val = R.string.lbl_normal_month;
            inParm.setChinese2Month(false);
          }
          // The label for the chosen month kind is kept only for the error message built below.
          str_lunar_date_msg = this.getString(i_val);

          Log.d("CALC8WORDS", "[onClick_Lunar Date] i_year:" + i_year + ";i_month:" + i_month
            + ";i_day:" + i_day);

          // From here on, the returned object supplies the validity check and every value sent
          // back except the minutes, which are taken from the typed field.
          inParm = Util8Words.getNewInParm8Words(inParm);

          if (inParm.isGoodChineseInputDate()) {
            // 傳回結果
            Intent i = new Intent();
            i.putExtra("year", inParm.getYear());
            // The returned object's month is taken to count from 1, like the typed one, so 1 is
            // subtracted here too.
            i.putExtra("month", inParm.getMonth() - 1);
            i.putExtra("day", inParm.getDay());
            i.putExtra("hour", inParm.getHour());
            i.putExtra("minute", i_minutes);

            if (this.edit_mode == 1 || this.edit_mode == 2) {
              i.putExtra("edit_mode", 2);
            } else {
              i.putExtra("edit_mode", 0);
            }

            this.setResult(Activity.RESULT_OK, i);
            this.finish();
          } else {
            // Shows the date as typed with the month kind in brackets, for example "2010-5-12
            // [label] message".
            str_lunar_date_msg = i_year + "-" + i_month + "-" + i_day + " [" + str_lunar_date_msg
                + "] " + this.getString(R.string.msg_check_lunar_date);
            // 非法日期
            AlertMessage.showMessage(str_lunar_date_msg, this);
            return;
          }
        }

      } else if (id == R.id.btn_cancel) {
        Log.d("CALC8WORDS", "Click the button of Cancel...");
        this.finish();
      } else {
        if (id == R.id.btn_year) {
          // Years are accepted only from 1911 to 2100. On failure the entry is left as typed so it
          // can be corrected. An empty entry counts as 0 and is rejected.
          if (i_checked >= 1911 && i_checked <= 2100) {
            this.txt_year.setText("" + i_checked);
          } else {
            // 非法年份
            AlertMessage.showMessage(getString(R.string.msg_check_input_year), this);
            return;
          }
          // The entry is cleared only after the value has been copied, so the next number starts
          // empty.
          this.txt_input.setText("");

        } else if (id == R.id.btn_month) {
          // Only the range 1 to 12 is checked here; whether the day fits the month is checked on
          // confirm.
          if (i_checked >= 1 && i_checked <= 12) {
            this.txt_month.setText("" + i_checked);
          } else {
            // 非法月份
            AlertMessage.showMessage(getString(R.string.msg_check_input_month), this);
            return;
          }
          this.txt_input.setText("");

        } else {
          switch (id) {
            case R.id.btn_day:
              // Any day from 1 to 31 is accepted for every month; for example 31 typed for
              // February passes here, and confirm catches it for solar dates.
              if (i_checked >= 1 && i_checked <= 31) {
                this.txt_day.setText("" + i_checked);
                this.txt_input.setText("");
              } else {
                // 非法日期
                AlertMessage.showMessage(getString(R.string.msg_check_input_day), this);
                return;
              }
              break;
            case R.id.btn_hour:
              // Hours use a 24-hour range, 0 to 23, and minutes 0 to 59; an empty entry counts as
              // 0 and is therefore accepted for both.
              if (i_checked >= 0 && i_checked <= 23) {
                this.txt_hour.setText("" + i_checked);
                this.txt_input.setText("");
              } else {
                // 非法小時
                AlertMessage.showMessage(getString(R.string.msg_check_input_hour), this);
                return;
              }
              break;
            case R.id.btn_minutes:
              if (i_checked >= 0 && i_checked <= 59) {
                this.txt_minutes.setText("" + i_checked);
                this.txt_input.setText("");
              } else {
                // 非法分鐘
                AlertMessage.showMessage(getString(R.string.msg_check_input_minutes), this);
                return;
              }
              break;
            // Digits are appended to the current entry text. The length limit is checked above
            // before a digit is appended.
            case R.id.btn_1:
              this.txt_input.setText(str_input + "1");
              break;
            case R.id.btn_2:
              this.txt_input.setText(str_input + "2");
              break;
            case R.id.btn_3:
              this.txt_input.setText(str_input + "3");
              break;
            case R.id.btn_4:
              this.txt_input.setText(str_input + "4");
              break;
            case R.id.btn_5:
              this.txt_input.setText(str_input + "5");
              break;
            case R.id.btn_6:
              this.txt_input.setText(str_input + "6");
              break;
            case R.id.btn_7:
              this.txt_input.setText(str_input + "7");
              break;
            case R.id.btn_8:
              this.txt_input.setText(str_input + "8");
              break;
            case R.id.btn_9:
              this.txt_input.setText(str_input + "9");
              break;
            case R.id.btn_0:
              this.txt_input.setText(str_input + "0");
              break;
            case R.id.btn_clear:
              // Clear empties only the entry, not any of the date or time fields.
              this.txt_input.setText("");
              break;
            default:
              break;
          }
        }

      }

      Log.d("CALC8WORDS", "[onClick] Finished!");
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.initMain();
  }

  @Override
  protected void onStart() {
    super.onStart();

    // 讀取傳過來的日期等參數
    loadData();
  }

}
