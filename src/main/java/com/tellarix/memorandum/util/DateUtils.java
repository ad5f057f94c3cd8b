/*
 * Static date and time helpers: they parse strings to Date or epoch milliseconds, format epoch
 * seconds or milliseconds with a pattern, and build relative labels such as 今天 or "N分钟前". They
 * also count day and hour gaps and read current calendar fields. Each formatting method builds a
 * new SimpleDateFormat per call, while toDate and isToday share two ThreadLocal formatters,
 * because SimpleDateFormat keeps mutable state. Parse failures are handled differently per method
 * (null, 0, the current time or an empty string), so check the method before relying on its
 * failure value.
 */
package com.tellarix.memorandum.util;

import android.text.format.Time;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Labels that showDateDetail returns for day offsets 0, 1, 2, -1 and -2.
     */
    public static final String TODAY = "今天";
    public static final String TOMORROW = "明天";
    public static final String AFTER_TOMORROW = "后天";
    public static final String YESTERDAY = "昨天";
    public static final String BEFORE_YESTERDAY = "前天";

    /**
     * Per-thread full-timestamp formatter used by toDate, so concurrent callers never share one
     * instance.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * Per-thread day-only formatter; isToday formats both dates with it and compares the strings.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };


    /**
     * 按东八区解析服务器时间，失败返回null
     */
    public static Date parseServerTime(String serverTime, String format) {
        // A null or empty format falls back to the full timestamp pattern.
        if(null == format || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat ft = new SimpleDateFormat(format, Locale.CHINESE);
        // The string is read as GMT+8 wall time whatever the device zone is, so "12:00:00" becomes
        // 04:00 UTC.
        ft.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date serviceDate = null;
        // Any parse failure, including a null serverTime, is swallowed and null is returned.
        try {
            serviceDate = ft.parse(serverTime);
        } catch (Exception e) {
        }
        return serviceDate;
    }

    /**
     * 秒转字符串时间
     * @param lSeconds
     * @return
     */
    public static String convertSecToTimeString(long lSeconds){
        // Example: 3725 s gives hours 1 and a remainder of 125, hence minutes 2 and seconds 5,
        // which formats as 01小时02分钟05秒; hours are not capped at 24.
        long hours = lSeconds / 3600;
        long lMSeconds = lSeconds % 3600;
        long seconds = lMSeconds % 60;
        long minutes = lMSeconds / 60;
        return String.format("%02d小时%02d分钟%02d秒", hours, minutes, seconds);
    }

    /**
     * A null or empty dateFm falls back to the full timestamp pattern; output uses the device's
     * default zone and locale.
     */
    public static String getDateStr(Date date, String dateFm){
        if(null == dateFm || dateFm.isEmpty()) {
            dateFm = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sFormat = new SimpleDateFormat(dateFm);
        return sFormat.format(date);
    }
    /**
     * 将字符串转为时间戳
     * @param date
     * @return
     */

    public static long getString2Date(String date){
        // Always uses the full timestamp pattern, interpreted in the device's default zone.
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Starts as the current time, so a parse failure returns now in milliseconds rather than
        // throwing.
        Date dates=new Date();
        try {
            dates = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dates.getTime();
    }

    /**
     * Same as the one-argument overload, but with a caller pattern that defaults to the full
     * timestamp when null or empty.
     */
    public static long getString2Date(String date,String format){
        if(null == format || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat dateFormat=new SimpleDateFormat(format);

        Date dates=new Date();
        try {
            dates = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dates.getTime();
    }

    /**
     * Unlike getString2Date, any failure returns 0 instead of the current time.
     */
    public static long Date2ms(String _data){
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            return dateFormat.parse(_data).getTime();
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Formats the current moment with the given pattern in the device zone.
     */
    public static String getNowDate(String dataFormat){

        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(dataFormat);
        Date curDate=new Date(System.currentTimeMillis());//获取当前时间
        String time = simpleDateFormat.format(curDate);
        return time;

    }
    /**
     * Takes epoch seconds, so an input of 1000 becomes 1,000,000 ms before formatting.
     */
    public static String getformatDate(String dataFormat, long TimeMillis){

        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(dataFormat);
        Date curDate=new Date(TimeMillis*1000L);//秒转毫秒
        String time = simpleDateFormat.format(curDate);
        return time;

    }

    /**
     * Takes epoch milliseconds directly, unlike getformatDate, which multiplies by 1000.
     */
    public static String getformatDate13(String dataFormat, long TimeMillis){

        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(dataFormat);
        Date curDate=new Date(TimeMillis);
        String time = simpleDateFormat.format(curDate);
        return time;

    }

    /**
     * Picks a greeting from the local hour: under 11, under 13, under 18, otherwise the last one;
     * hour 12 gives 中午好.
     */
    private void gettoday(TextView tv){
        Date date = new Date();
        if(date.getHours() < 11 ){
            tv.setText("一 早上好 一");
        }else if(date.getHours() < 13){
            tv.setText("一 中午好 一");
        }else if(date.getHours() < 18){
            tv.setText("一 下午好 一");
        }else if(date.getHours() < 24){
            tv.setText("一 晚上好 一");
        }
    }

    /**
     * 获取13位时间戳
     * @return
     */
    public static String getTime13() {
        // 取得毫秒时间
        long time = System.currentTimeMillis();
        // Present-day millisecond timestamps have 13 digits.
        return String.valueOf(time);
    }

    /**
     * Reads time as epoch milliseconds and formats it as HH:mm in the device zone;
     * Integer.parseInt limits the input to int range, or NumberFormatException is thrown.
     */
    public static String Hourmin(String time){
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        long lcc_time = Long.valueOf(time);
        int ye = Integer.parseInt(time) ;
        String  times = dateFormat.format(new Date(ye ));
        return times;
    }

    /**
     * 是否在时间时间范围内
     */
    public static boolean isCurrentInTimeScope(int alramHour,int alramMinute) {

        // Tells whether today's hour:minute alarm time lies between now and 20 minutes from now.
        long currentTimeMillis = System.currentTimeMillis();

        // startTime is today's date with the hour and minute replaced; seconds are kept from now.
        Time startTime = new Time();
        startTime.set(currentTimeMillis);
        startTime.hour = alramHour;
        startTime.minute = alramMinute;

        Time currentTime = new Time();
        currentTime.set(currentTimeMillis);


        Date date = new Date(currentTimeMillis);
        // 当前时间往后20分钟（秒）
        long endSeconds = date.getTime() / 1000 + 20 * 60;
        date.setTime(endSeconds * 1000);
        Time endTime = new Time();
        endTime.set(endSeconds * 1000);

        boolean inScope = false;
        if (!currentTime.before(endTime)) {
            currentTime.set(currentTime.toMillis(true) - 1 * 3600 * 24 * 1000);
            if (!startTime.before(currentTime) && !startTime.after(endTime)) {
                inScope = true;
            }
            Time nextTime = new Time();
            nextTime.set(currentTime.toMillis(true) + 1 * 3600 * 24 * 1000);
            if (!startTime.before(nextTime)) {
                return true;
            }
        } else if (!startTime.before(currentTime) && !startTime.after(endTime)) {
            inScope = true;
        }
        return inScope;
    }
    /**
     * Year in the device's default zone.
     */
    public static int getYear() {

        Calendar calendar = Calendar.getInstance();

        return calendar.get(Calendar.YEAR);

    }

    //获取月份

    public static int getMonth() {

        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, so 1 is added to return 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    //获取日

    public static int getDay() {

        Calendar calendar = Calendar.getInstance();

        return calendar.get(Calendar.DATE);

    }

    //获取小时

    public static int getHour() {

        Calendar calendar = Calendar.getInstance();

        // Calendar.HOUR is the 12-hour field (0 to 11), so 15:00 returns 3.
        return calendar.get(Calendar.HOUR);
    }

    //获取分钟

    public static int getMinute() {

        Calendar calendar = Calendar.getInstance();

        return calendar.get(Calendar.MINUTE);
    }

    /**
     * True only when sdate parses with the full timestamp pattern and falls on the same local day
     * as now; unparseable input gives false.
     */
    public static boolean isToday(String sdate) {
        boolean b = false;
        Date time = toDate(sdate);
        Date today = new Date();
        if (time != null) {
            String today_ = dateFormater2.get().format(today);
            String timeDate = dateFormater2.get().format(time);
            if (today_.equals(timeDate)) {
                b = true;
            }
        }
        return b;
    }

    public static Date toDate(String sdate) {
        try {
            // Returns null instead of throwing when the text doesn't match yyyy-MM-dd HH:mm:ss.
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }


    /**
     * 推文时间处理
     */
    public static String getTimeFormatText(Date date) {
        // Null in gives null out.
        if (date == null) {
            return null;
        }
        long diff = new Date().getTime() - date.getTime();//这样得到的差值是毫秒级别
        // Thresholds in ms are a 12×31-day year, a 31-day month, a day, an hour and a minute; the
        // first one that diff exceeds picks the unit, with truncating division. A 90-minute diff
        // gives "1小时前"; a diff of one minute or less, or a future date, gives 刚刚.
        long[] times = {12L * 31 * 24 * 60 * 60 * 1000, 31L * 24 * 60 * 60 * 1000, 24L * 60 * 60 * 1000, 60L * 60 * 1000, 60L * 1000};
        String[] timeFormatText = {"年前", "个月前", "天前", "小时前", "分钟前"};
        if (diff > times[0]) {
            return diff / times[0] + timeFormatText[0];
        } else if (diff > times[1]) {
            return diff / times[1] + timeFormatText[1];
        }else if (diff > times[2]){
            return diff / times[2] + timeFormatText[2];
        }else if (diff > times[3]){
            return diff / times[3] + timeFormatText[3];
        }else if (diff > times[4]){
            return diff / times[4] + timeFormatText[4];
        } else {
            return "刚刚";
        }
    }


    /**
     * Counts whole calendar days after truncating both dates to local midnight; the result is
     * negative when endDate is earlier, and 23:00 to 01:00 the next day gives 1.
     */
    public static int getGapCount(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * Truncates both to whole seconds, then divides by 3600 toward zero, so 5399 s apart gives 1.
     */
    public static int getHourCount(Date fromDate, Date toDate) {
        long from = fromDate.getTime() / 1000;
        long to = toDate.getTime() / 1000;
        int hour = (int) ((to - from)/3600);
        return hour;
    }

    /**
     * time is epoch seconds as a string. A date in the current year maps to a relative label via
     * showDateDetail; any other year returns the input unchanged.
     */
    public static String getToday(String time){

        Calendar today = Calendar.getInstance();
        today.setTime(new java.util.Date(System.currentTimeMillis()));

        Calendar cal = Calendar.getInstance();
        java.util.Date d = null;

        try {
            d = new java.util.Date(Long.parseLong(time) * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        cal.setTime(d);

        if (cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            // The offset compares DAY_OF_YEAR, so tomorrow gives 1 and hence 明天.
            return showDateDetail(cal.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR),  time);
        } else {
            return time;
        }
    }
    /**
     * Offsets outside -2..2 fall back to the weekday name for time.
     */
    private static String showDateDetail(int diffDay,String time) {
        switch (diffDay) {
            case 0:
                return TODAY;
            case 1:
                return TOMORROW;
            case 2:
                return AFTER_TOMORROW;
            case -1:
                return YESTERDAY;
            case -2:
                return BEFORE_YESTERDAY;
            default:
                return getWeek(time);
        }
    }

    /**
     * data is epoch seconds; it is formatted and reparsed with the same pattern, then DAY_OF_WEEK
     * (1 is Sunday, 7 is Saturday) picks the weekday name. Integer.parseInt limits the input to
     * int range.
     */
    public static String getWeek(String data) {
        SimpleDateFormat formatter =  new  SimpleDateFormat( "yyyy年MM月dd日HH时mm分ss秒" );
        long lcc_time = Long.valueOf(data);
        long ye = Integer.parseInt(data) * 1000L;
        String  times = formatter.format(new Date(ye ));
        String week = "";
        int dayWeek=0;
        try {// 字符串转换成java.util.Date
            Date d = formatter.parse(times);
            Calendar cal = Calendar.getInstance(); //获得一个日历
            cal.setTime(d);
            dayWeek = cal.get(Calendar.DAY_OF_WEEK);//获取星期
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // dayWeek stays 0 if reparsing failed, and the default case then returns an empty string.
        switch (dayWeek) {
            case 1:
                week = "星期日";
                break;
            case 2:
                week = "星期一";
                break;
            case 3:
                week = "星期二";
                break;
            case 4:
                week = "星期三";
                break;
            case 5:
                week = "星期四";
                break;
            case 6:
                week = "星期五";
                break;
            case 7:
                week = "星期六";
                break;
            default:
                break;
        }
        return week;
    }
}
