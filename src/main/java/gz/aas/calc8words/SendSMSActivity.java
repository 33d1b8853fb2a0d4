/*
 * Sends a prepared text message to a typed phone number and reports the result in alerts. initMain
 * takes the text from the starting intent's "smsContent" extra, shows it for editing and displays
 * its length against a 70-character limit. The send button checks the inputs and hands the text to
 * SmsManager with two pending broadcasts, one for sending and one for delivery. onResume registers
 * an SMSReceiver for each of these actions and onStop unregisters them, so results are shown only
 * while the activity has its receivers registered.
 */
package gz.aas.calc8words;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import gz.aas.com.utils.AlertMessage;

public class SendSMSActivity extends Activity implements View.OnClickListener {

  // SMS發送及送達的廣播action
  private static String ACTION_SMS_SEND = "lab.sample.sms.send";

  private static String ACTION_SMS_DELIVERY = "lab.sample.sms.delivery";

  private MenuInflater mi;

  private Button btn_send_sms;

  // SMS收發人
  private EditText txt_phone_no;

  // SMS內容
  private EditText txt_sms_content;

  // SMS的長度提示
  private TextView txt_sms_size_msg;

  /**
   * Non-null only between onResume and onStop; onResume uses it to tell whether the receivers are
   * already registered.
   */
  private SMSReceiver sendReceiver;

  private SMSReceiver deliveryReceiver;

  private void initMain() {
    this.setContentView(R.layout.send_sms_view);
    Log.d("CALC8WORDS", "[initMain] in SendSMSActivty...");
    // 獲取結果
    Intent intent = this.getIntent();

    String sms_content = "";

    if (intent == null) {
      Log.d("CALC8WORDS", "[initMain] Input intent is null!");
      // Returning here skips the view setup, so the send button gets no click listener and nothing
      // can be sent.
      return;
    } else {
      sms_content = intent.getCharSequenceExtra("smsContent").toString();
      Log.d("CALC8WORDS", "[initMain] Input sms:" + sms_content);
    }

    // 電話號碼
    this.txt_phone_no = (EditText) findViewById(R.id.txt_phone_no);

    // 短信內容
    this.txt_sms_content = (EditText) findViewById(R.id.txt_sms_content);
    // The text stays editable; the send button reads it back from this field, not from the intent.
    this.txt_sms_content.setText(sms_content);

    // 顯示SMS提示
    this.show_sms_size(sms_content);

    // 發送按鈕
    this.btn_send_sms = (Button) findViewById(R.id.btn_send_sms);
    this.btn_send_sms.setOnClickListener(this);
  }

  /**
   * 發送短信
   * @param phoneNo 號碼
   * @param smsBody 短信內容
   */
  private void sendSMS(String phoneNo, String smsBody) {
    SmsManager smsManager = SmsManager.getDefault();
    Log.d("CALC8WORDS", "[sendSMS] smsBody size:" + smsBody.length());

    Intent sendIt = new Intent(ACTION_SMS_SEND);
    // Request code 0 and flags 0 for both broadcasts; each carries only its action, which
    // SMSReceiver uses to tell sending results from delivery results.
    PendingIntent send = PendingIntent.getBroadcast(this, 0, sendIt, 0);
    Intent deliveryIt = new Intent(ACTION_SMS_DELIVERY);
    PendingIntent delivery = PendingIntent.getBroadcast(this, 0, deliveryIt, 0);

    // A null service center address lets the platform use its default. The send and delivery
    // intents are fired later as the message progresses.
    smsManager.sendTextMessage(phoneNo, null, smsBody, send, delivery);
  }

  /**
   * 輸出到螢幕上
   */
  private void showMessage(String msg) {
    AlertMessage.showMessage(msg, this);
  }

  /**
   * 顯示短信長度
   */
  private void show_sms_size(String content) {
    // The view is looked up here, so it is set only once this method has run during initMain.
    this.txt_sms_size_msg = (TextView) this.findViewById(R.id.txt_sms_size_msg);

    int i_content_length = content.length();

    // The format receives the current length and the characters left out of 70, for example 25
    // characters gives 25 and 45. With more than 70 the second value is negative. It is shown only
    // for the initial text and is not updated while editing.
    String str_sms_length = String.format(this.getResources().getString(R.string.fmt_sms_msg),
      i_content_length, 70 - i_content_length);

    this.txt_sms_size_msg.setText(str_sms_length);
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.btn_send_sms:
        String str_to_no = this.txt_phone_no.getText().toString();
        String str_sms_body = this.txt_sms_content.getText().toString();
        Log.d("CALC8WORDS", "[onClick] Send sms ...");
        Log.d("CALC8WORDS", "[onClick] Sms Phone No:" + str_to_no);
        Log.d("CALC8WORDS", "[onClick] Sms Content:" + str_sms_body);
        Log.d("CALC8WORDS", "[onClick] Sms Length:" + str_sms_body.length());

        // Both the number and the text must be non-empty, and neither may be longer than 70
        // characters. Otherwise an alert is shown and nothing is sent.
        if (str_to_no.length() > 0 && str_sms_body.length() > 0) {
          if (str_to_no.length() > 70 || str_sms_body.length() > 70) {
            AlertMessage.showMessage(this.getString(R.string.msg_send_sms_content_size), this);
          } else {
            sendSMS(str_to_no, str_sms_body);
            Log.d("CALC8WORDS", "[onClick] Sended sms ...");
          }
        } else {
          AlertMessage.showMessage(this.getString(R.string.msg_send_sms_has_no_and_content), this);
        }
        break;

      default:
        break;
    }
  }

  /**
   * Called when the activity is first created.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.mi = new MenuInflater(this);

    this.initMain();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    mi.inflate(R.menu.calc8wordsendsmsmenu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.returnTab) {
      this.finish();
    }
    return true;
  }

  @Override
  protected void onResume() {
    Log.d("CALC8WORDS", "[onResume] Test sms in 1.5... 0");
    super.onResume();
    Log.d("CALC8WORDS", "[onResume] Test sms in 1.5... 1");
    // onResume can run many times; this check stops a second registration of the receivers while
    // the first pair is still registered.
    if (this.sendReceiver != null) {
      return;
    }
    // SMS发送
    this.sendReceiver = new SMSReceiver();
    IntentFilter sendIt = new IntentFilter(ACTION_SMS_SEND);
    Log.d("CALC8WORDS", "[onResume] Test sms in 1.5... 2");
    registerReceiver(this.sendReceiver, sendIt);

    // SMS送達
    Log.d("CALC8WORDS", "[onResume] Test sms in 1.5... 3");
    this.deliveryReceiver = new SMSReceiver();
    IntentFilter deliveryIt = new IntentFilter(ACTION_SMS_DELIVERY);
    registerReceiver(this.deliveryReceiver, deliveryIt);
  }

  @Override
  protected void onStop() {
    super.onStop();

    Log.d("CALC8WORDS","[onStop] On Stop ...");

    if (this.sendReceiver != null) {
      unregisterReceiver(this.sendReceiver);
      // Cleared to null so that the next onResume registers new receivers.
      this.sendReceiver = null;
    }

    if (this.deliveryReceiver != null) {
      unregisterReceiver(this.deliveryReceiver);
      this.deliveryReceiver = null;
    }

  }

  /**
   * BroadcastReceiver for SMS
   */
  public class SMSReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // One receiver class serves both actions; each instance is registered for only one action,
      // and the action tells which result list applies.
      String action = intent.getAction();

      StringBuffer sb = new StringBuffer();

      if (action.equals(ACTION_SMS_SEND)) {
        // getResultCode holds the code the SMS layer set for the broadcast. Success is shown with
        // the app's message; listed errors get their code name; any other code adds nothing.
        switch (this.getResultCode()) {
          case Activity.RESULT_OK:
            sb.append("[Send]" + SendSMSActivity.this.getString(R.string.msg_send_sms));
            break;
          case SmsManager.RESULT_ERROR_NO_SERVICE:
            sb.append("\n[Send]SMS Send:RESULT_ERROR_NO_SERVICE!");
            break;
          case SmsManager.RESULT_ERROR_NULL_PDU:
            sb.append("\n[Send]SMS Send:RESULT_ERROR_NULL_PDU!");
            break;
          case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
            sb.append("\n[Send]SMS Send:RESULT_ERROR_GENERIC_FAILURE!");
            break;
          default:
            break;
        }
      } else if (action.equals(ACTION_SMS_DELIVERY)) {
        switch (this.getResultCode()) {
          case Activity.RESULT_OK:
            sb.append("[Delivery]" + SendSMSActivity.this.getString(R.string.msg_send_sms));
            break;
          case SmsManager.RESULT_ERROR_NO_SERVICE:
            sb.append("\n[Delivery]SMS Delivery:RESULT_ERROR_NO_SERVICE!");
            break;
          case SmsManager.RESULT_ERROR_NULL_PDU:
            sb.append("\n[Delivery]SMS Delivery:RESULT_ERROR_NULL_PDU!");
            break;
          // Only the delivery branch lists RESULT_ERROR_RADIO_OFF; in the sending branch that code
          // falls to default and shows nothing.
          case SmsManager.RESULT_ERROR_RADIO_OFF:
            sb.append("\n[Delivery]SMS Delivery:RESULT_ERROR_RADIO_OFF!");
            break;
          case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
            sb.append("\n[Delivery]SMS Delivery:RESULT_ERROR_GENERIC_FAILURE!");
            break;
          default:
            break;
        }
      }
      // An empty buffer means the code was not one of those listed, so no alert is shown.
      if (sb.toString().length() > 0) {
        SendSMSActivity.this.showMessage(sb.toString());
      }
    }
  }
}
