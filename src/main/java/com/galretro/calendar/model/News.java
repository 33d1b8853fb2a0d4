/*
 * Holds one article read from a JSON object, with the creation time reduced to a yyyy-MM-dd
 * string. The constructor uses id as its status flag: any read failure sets id back to -1, and
 * isNews treats an entry as usable only when id is zero or more.
 */
package com.galretro.calendar.model;

import com.galretro.calendar.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class News {
    public int id = -1;
    public int no;
    public boolean hot;
    public String title;
    public String brief;
    public String author;
    public String createTime;
    public String thumbnail;
    public String background;
    public String html;

    public News() {
    }

    public News(JSONObject json) {
        try {
            id = json.getInt("Id");
            no = json.getInt("No");
            hot = json.getBoolean("Hot");
            title = json.getString("Title");
            brief = json.getString("Brief");
            author = json.getString("Author");
            // The time is stored reformatted, not raw. format never throws, so a bad CreateTime
            // does not fail the entry.
            createTime = format(json.getString("CreateTime"));
            thumbnail = json.getString("Thumbnail");
            background = json.getString("Background");
            html = json.getString("Html");
        } catch (Exception e) {
            e.printStackTrace();
            // Fields read before the failing key keep their values; only id is reset, to mark the
            // entry as invalid.
            id = -1;
        }
    }

    private String format(String time) {
        Date date;
        try {
            date = Util.formatDate(time);
        } catch (Exception e) {
            // An unparseable time becomes the current date, so a garbled value shows today's date
            // rather than an error.
            date = new Date();
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public boolean isNews() {
        return id >= 0;
    }

    @Override
    public String toString() {
        // Fields are joined one per line in declaration order, with no newline after html.
        return new StringBuffer()
                .append(id).append("\n")
                .append(no).append("\n")
                .append(hot).append("\n")
                .append(title).append("\n")
                .append(brief).append("\n")
                .append(author).append("\n")
                .append(createTime).append("\n")
                .append(thumbnail).append("\n")
                .append(background).append("\n")
                .append(html)
                .toString();
    }
}
