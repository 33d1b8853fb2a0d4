/*
 * Lets the user pick a date and time and shows the result of Util8Words.calc8Words for them.
 * onCreate seeds five fields from the current clock and shows them. The date and time buttons open
 * pickers through showDialog and onCreateDialog, whose listeners overwrite the fields and refresh
 * the labels. The calculate button reads the fields when clicked, so it uses the latest picked
 * values. The month field keeps Calendar's zero-based month and adds one only for display and for
 * the calculation.
 */
package gz.aas.calc8words;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import gz.aas.calc8words.com.InParm8Words;
import gz.aas.calc8words.com.OutParm8Words;
import gz.aas.calc8words.com.Util8Words;

import java.util.Calendar;

public class Calc8Words extends Activity {
	private Button chgDateButton;
	private Button chgTimeButton;
	private Button calc8WordsButton;

	private Calendar calendar;
	private TextView dateTextView;
	private TextView timeTextView;
	private TextView resultTextView;

	private int m_year;
	private int m_month;
	private int m_day;
	private int m_hour;
	private int m_minute;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		chgDateButton = (Button) findViewById(R.id.chgDate);
		chgTimeButton = (Button) findViewById(R.id.chgTime);
		calc8WordsButton = (Button) findViewById(R.id.calc8Words);
		calendar = Calendar.getInstance();
		m_year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (January is 0), which is also the form DatePickerDialog
		// takes, hence the + 1 wherever the month is shown or passed on.
		m_month = calendar.get(Calendar.MONTH);
		m_day = calendar.get(Calendar.DAY_OF_MONTH);

		m_hour = calendar.get(Calendar.HOUR_OF_DAY);
		m_minute = calendar.get(Calendar.MINUTE);

		// display the current date
		dateTextView = (TextView) findViewById(R.id.txtDate);
		dateTextView.setText(new StringBuilder().append(m_year).append(":")
					.append(m_month + 1).append(":").append(m_day));

		// display the current time
		timeTextView = (TextView) findViewById(R.id.txtTime);
		// The hour is 0-23 and the minute is appended without padding, so five past nine shows as
		// 9:5.
		timeTextView.setText(new StringBuilder().append(m_hour).append(":")
				.append(m_minute));
		
		// display the 8 words result
		resultTextView = (TextView) findViewById(R.id.txt8Words);
		
		chgDateButton.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				showDialog(0);
			}
		});

		chgTimeButton.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				showDialog(1);
			}
		});

		calc8WordsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("CALC8WORDS", "Go into.... calc 8 words....");
				Log.d("CALC8WORDS", "Year <" + m_year
						+ "> <" + m_month
						+ "> <" + m_day
						+ "> <" + m_hour
						+ ">" );

				// Builds the input from the year, one-based month, day and hour; the minute is not
				// passed, so changing only the minute leaves the result unchanged.
				InParm8Words inData = new InParm8Words(m_year,m_month+1,m_day,m_hour,false);

				OutParm8Words outData = Util8Words.calc8Words(inData);

				resultTextView.setText("Calc 8 words result...\n" + outData.toString());
				Log.d("CALC8WORDS", "Finish.... calc 8 words....");

			}
		});

	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 0, from the date button, gives a date picker; any other id gives a time picker in
		// 12-hour mode. Managed dialogs are cached per id, so each picker starts from the field
		// values at its first creation.
		if (id == 0) {
			return new DatePickerDialog(this, dateSetListener, m_year,
					    m_month, m_day);
		} else {
			return new TimePickerDialog(this, timeSetListener, m_hour,
					    m_minute, false);
		}
	}

	
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int selectedYear,
				int selectedMonth, int selectedDay) {
			m_year = selectedYear;
			m_month = selectedMonth;
			m_day = selectedDay;
			dateTextView.setText(new StringBuilder().append(m_year)
					    .append(":").append(m_month + 1).append(":").append(m_day));
		}
	};

	private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker timePicker, int newhour, int newminute) {
			m_hour = newhour;
			m_minute = newminute;
			timeTextView.setText(new StringBuilder().append(m_hour).append(":")
					    .append(m_minute));
		}
	};

}
