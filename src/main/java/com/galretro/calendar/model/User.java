/*
 * Represents the signed-in or guest account. parse fills the fields from a JSON object, keeps the
 * raw JSON for toString and getJson, and clears the guest and visitor flags. Birthday and expiry
 * are stored as strings and converted on demand through Util; the helpers fall back to the current
 * date or the raw string when conversion fails. getKey hashes the identity fields, a date and the
 * application code into an MD5 value. An Id of zero or more means logged in, and -1 means not
 * logged in.
 */
package com.galretro.calendar.model;

import android.text.TextUtils;

import com.talmedor.common.unit.Tool;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.ui.JZApplication;
import com.galretro.calendar.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class User implements Cloneable {

    public static final int MAN = 1;
    public static final int LADY = 0;

    protected static final long serialVersionUID = 4077876762552852795L;

    private int Id = -1;
    private String Name = null;
    private String Birthday = null;
    private String Email = null;
    private String Phone = null;
    private String Token = null;
    private String TokenTO = null;
    private boolean IsPaied = false;
    private String ExpireTime = null;
    private String VipDay = null;
    private int SexCode = -1;

    private int Ranking;
    private int TotalPoint;

    private String mUser;
    private boolean mIsGuest = true;
    private boolean mIsVisitor = false;

    public User() {
    }

    public User(String birthday, int gender, String nickname) {
        Birthday = birthday;
        SexCode = gender;
        Name = nickname;
    }

    public User parse(String json) throws Exception {
        return parse(new JSONObject(json));
    }

    public User parse(JSONObject json) throws Exception {
        // The raw text is kept before any field is read, so toString and getJson return the server
        // JSON rather than the current field values; the setters do not update it.
        mUser = json.toString();

        Id = Tool.getJsonInt(json, "Id", -1);
        Name = Tool.getJsonString(json, "Name", null);
        Birthday = Tool.getJsonString(json, "Birthday", null);
        Email = Tool.getJsonString(json, "Email", null);
        Phone = Tool.getJsonString(json, "Phone", null);
        Token = Tool.getJsonString(json, "Token", null);
        TokenTO = Tool.getJsonString(json, "TokenTO");
        IsPaied = Tool.getJsonInt(json, "IsPaied", 0) == 1;
        ExpireTime = Tool.getJsonString(json, "ExpireTime", null);
        // GetVipDay is evaluated as an argument before the lookup, so it runs even when VipDay is
        // present in the JSON.
        VipDay = Tool.getJsonString(json, "VipDay", GetVipDay(ExpireTime));
        SexCode = Tool.getJsonInt(json, "SexCode", -1);
        Ranking = Tool.getJsonInt(json,"Ranking");
        TotalPoint = Tool.getJsonInt(json, "TotalPoint");

        // Only a completed parse turns the object into a non-guest; constructing it alone leaves
        // mIsGuest true.
        mIsGuest = false;
        mIsVisitor = false;

        return this;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public int getRanking() {
        return Ranking;
    }

    public int getTotalPoint() {
        return TotalPoint;
    }

    public Calendar getBirthday(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        try {
            // If the stored birthday does not match pattern, the exception is swallowed and the
            // calendar keeps the current time.
            cal.setTime(sdf.parse(getBirthday()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cal;
    }

    public String GetVipDay(String time) {
        Date ExpireTime = null;
        Date time0 = new Date();
        long day = 0;
        try {
            ExpireTime = Util.toDate(time);
            // Gives whole days between now and the expiry, truncated toward zero by long division.
            day = (ExpireTime.getTime()-time0.getTime())/(24*60*60*1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "error";
        }
        // The sign is dropped, so an expiry 2.5 days ahead and one 2.5 days past both give "2". A
        // parse failure gives "error" instead.
        day = Math.abs(day);
        return day+"";
    }

    public String getBirthdayByPattern(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return sdf.format(Util.toDate(Birthday));
        } catch (ParseException e) {
            e.printStackTrace();
            return sdf.format(new Date());
        }

    }

    public String getAccount()
    {
        // Returns the first non-empty value of email, then phone; otherwise the token, which
        // getToken turns into an empty string when null.
        String email = getEmail();
        String phone = getPhone();
        String token = getToken();
        if (!TextUtils.isEmpty(email))
            return email;
        if (!TextUtils.isEmpty(phone))
            return phone;
        return token;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getAccountState() {
        // Paid users get "VIP " plus the expiry as yyyy/MM/dd, or the raw expiry string if it
        // cannot be reparsed.
        String str = isPaied() ? "VIP " + getShortExpireTime() : "非VIP";
        return str;
    }
    //会员状态
    public String getVipStatus()
    {
        String vipstatus = isPaied() ? "会员" : "已激活";
        return vipstatus;
    }
    //vip剩余时间
    public String getVipDay()
    {
        // Appends the day unit to whatever VipDay holds, so "error" shows as "error天" and a null
        // value as "null天".
        String vipday = VipDay + "天";
        return vipday;
    }
    public Date getBirthdayDate() {
        try {
            return Util.formatDate(Birthday);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Date();
    }

    public Calendar getBirthdayCalendar() {
        Calendar c = Calendar.getInstance();
        c.setTime(getBirthdayDate());
        return c;
    }

    public void setBirthday(String birthday) {
        this.Birthday = birthday;
    }

    public void setBirthday(Calendar birthday) {
        // Stores the calendar in this fixed pattern, for example 1990/05/01 08:00:00. A caller of
        // getBirthday(String) must pass a matching pattern to read it back.
        String format = "yyyy/MM/dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        setBirthday(sdf.format(birthday.getTime()));
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public String getToken() {
        return Token == null ? "" : Token;
    }

    public void setToken(String token) {
        this.Token = token;
    }

    public String getTokenTO() {
        return TokenTO;
    }

    public void setTokenTO(String tokenTO) {
        TokenTO = tokenTO;
    }

    public boolean isPaied() {
        return IsPaied;
    }

    public void setPaied(boolean isPaied) {
        this.IsPaied = isPaied;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public String getShortExpireTime() {
        try {
            String format = "yyyy/MM/dd";
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            return sdf.format(Util.toDate(ExpireTime));
        } catch (Exception e) {
            return ExpireTime;
        }

    }

    public void setExpireTime(String expireTime) {
        this.ExpireTime = expireTime;
    }

    public void setSexCode(int sexCode) {
        SexCode = sexCode;
    }

    public int getSexCode() {
        return SexCode;
    }

    @Override
    public String toString() {
        return mUser;
    }

    public String getJson() {
        return mUser;
    }

    public boolean isMan() {
        // Compares with the literal 1, which equals MAN.
        return SexCode == 1;
    }

    public boolean isLogined() {
        // -1 is both the default and the value parse uses when Id is missing.
        return Id >= 0;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getKey() {
        // Formats today's date as yyyy/MM/dd, so the key for a given user changes once per
        // calendar day.
        return getKey(Calendar.getInstance().getTime());
    }

    public String getKey(String date) {
        // Concatenates id, token, birthday, paid flag, sex code, date and the application code in
        // that order, with no separators; StringBuffer writes a null birthday as "null". Changing
        // any part or the order changes every key.
        return Tool.MD5(new StringBuffer()
                .append(getId())
                .append(getToken())
                .append(getBirthday())
                .append(isPaied())
                .append(getSexCode())
                .append(date)
                .append(JZApplication.self().getCode())
                .toString());
    }

    public String getKey(Date date) {
        String format = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return getKey(sdf.format(date));
    }

    public static boolean isValidGenderCode(int sexCode) {
        return sexCode == MAN || sexCode == LADY;
    }

    public boolean isGuest() {
        return mIsGuest;
    }

    public boolean isUnavailableUser() {
        // A user is usable only with both a non-empty birthday and a sex code of zero or more; the
        // default -1 fails this check.
        return TextUtils.isEmpty(Birthday) || SexCode < 0 ? true : false;
    }

    public void switchGender() {
        // Any code other than MAN, including the unset -1, becomes MAN.
        SexCode = isMan() ? LADY : MAN;
    }

    public void saveGuest() {
        // Only guests are saved here. The user is updated through App before listeners are
        // notified.
        if (isGuest()) {
            App.self().updateUser();
            App.self().notifyUpdateUser();
        }
    }

    public void setVisitor(boolean cleared) {
        this.mIsVisitor = cleared;
    }

    public boolean isVisitor() {
        return mIsVisitor;
    }

    /**
     * Contract for components that hold a User and take new ones through setUser and updateUser.
     */
    public static interface IUser {
        void setUser(User user);

        User getUser();

        void updateUser(User user);
    }
}
