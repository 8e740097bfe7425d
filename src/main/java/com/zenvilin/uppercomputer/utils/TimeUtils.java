/*
 * Formats and parses times for display. Most methods turn a millisecond epoch value, given as a
 * long or as numeric text, into a fixed SimpleDateFormat pattern; a few format the current moment
 * or round numbers. Each call builds a new formatter, so the methods share no state. The date
 * patterns use the device's default time zone, and all but stampToDateWithHm2 use the China
 * locale.
 */
package com.zenvilin.uppercomputer.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * timeFormat转换为XX:XX
     *
     * @param time time
     * @return String
     */
    public static String timeParse(final long time) {
        String timeParse = "";
        // Minutes come from integer division, and the leftover milliseconds are rounded to the
        // nearest second. For 125600 ms that is 2 minutes and round(5.6)=6, giving "02:06".
        long min = time / (1000 * 60);
        long sec = Math.round(time % (1000 * 60) / 1000.0f);
        // Rounding can reach 60, as with 59600 ms, so it carries into the minute and prints
        // "01:00".
        if (sec == 60) {
            min++;
            sec = 0;
        }
        // Only values below 10 get a leading zero; 100 minutes or more print with three or more
        // digits.
        timeParse = min < 10 ? "0" + min : min + "";
        timeParse += ":";
        timeParse += sec < 10 ? "0" + sec : sec;
        return timeParse;
    }

    /**
     * 获得当前时间
     *
     * @return current time
     */
    public static String getCurrentTime() {
        Date date = new Date();
        // 17 fixed-width digits, so results sort in time order as plain text.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(date);
    }


    public static String dateToStamp(String tsTr) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        // The input is a millisecond value as text, and non-numeric text throws
        // NumberFormatException. The output leaves out the year.
        long lcc = Long.valueOf(tsTr);
        return sdf.format(new Date(lcc));
    }

    public static String dateToStamp(long tsTr) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return sdf.format(new Date(tsTr));
    }

    public static String dateTo(long tsTr) {
        // Three y letters still print the full year, because SimpleDateFormat shortens the year
        // only for exactly two.
        SimpleDateFormat sdf = new SimpleDateFormat("yyy/MM/dd HH:mm", Locale.CHINA);
        return sdf.format(new Date(tsTr));
    }

    public static String StampToDate(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
        return format.format(new Date(timeMillis));
    }

    public static long StampToDate(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
        // Inverse of the long overload at minute precision, with seconds taken as zero. Text that
        // does not fit the pattern throws ParseException.
        return format.parse(time).getTime();
    }

    public static String getCurrentDateWithHMS() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        return format.format(new Date());
    }

    public static String getCurrentDateWithHM() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
        return format.format(new Date());
    }

    public static String getCurrentTimeWithT() {
        // Z appends the device's UTC offset, such as +0800.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ",Locale.CHINA);
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        //用Calendar 的 setTime方法把自己的时间添加进去
        calendar.setTime(date);
        //把Calendar减8小时
        calendar.add(Calendar.HOUR,-8);
        // The shifted clock value is printed with the device's unshifted offset. On a device at
        // UTC+8 the digits therefore equal the current UTC clock time.
        return simpleDateFormat.format(calendar.getTime());
    }

    public static boolean isExpiration(String pexpirationDate) {
        // Plain string comparison, which orders correctly only when pexpirationDate has the same
        // fixed-width layout as getCurrentTimeWithT. True means the current value sorts after the
        // given one.
        return getCurrentTimeWithT().compareTo(pexpirationDate) > 0;
    }

    /**
     * 获取日期
     * @return 当前日期
     */
    public static String getCurrentDate(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日",Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * 获取当前周几
     */
    public static String getCurrentWeek() {
        Date date = new Date();
        // EEEE under the China locale gives the full weekday name in Chinese.
        SimpleDateFormat format = new SimpleDateFormat("EEEE",Locale.CHINA);
        return format.format(date);
    }

    /**
     * 时间戳转换成日期格式字符串 精确到天
     *
     * @param seconds 毫秒时间戳字符串
     * @return yyyy-MM-dd
     */
    public static String stampToDate(String seconds) {
        // Null gives an empty string here, while the WithHm, WithHms and MonthDay string variants
        // return "0". Non-numeric text throws NumberFormatException.
        if (seconds ==null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        Long lcc = new Long(seconds);
        return sdf.format(new Date(lcc));
    }


    public static String stampToDateWithHm(String seconds){
        if (seconds ==null) {
            return "0";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm",Locale.CHINA);
        Long lcc = Long.valueOf(seconds);
        return sdf.format(new Date(lcc));
    }

    public static String stampToDateWithHms(String seconds){
        if (seconds ==null) {
            return "0";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        Long lcc = Long.valueOf(seconds);
        return sdf.format(new Date(lcc));
    }

    public static String stampTodate(String seconds){
        if (seconds ==null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
        Long lcc = Long.valueOf(seconds);
        return sdf.format(new Date(lcc));
    }


    public static String stampToDateWithHms(long tsTr){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        return sdf.format(new Date(tsTr));
    }

    public static String stampToDateWithHm(long tsTr){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm",Locale.CHINA);
        return sdf.format(new Date(tsTr));
    }

    public static String dateFormat(long time,String fomat){
        SimpleDateFormat sdf = new SimpleDateFormat(fomat,Locale.CHINA);
        return sdf.format(new Date(time));
    }

    public static String stampToMonthDayWithHm(String seconds){
        if (seconds==null){
            return "0";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm",Locale.CHINA);
        Long lcc = Long.valueOf(seconds);
        return sdf.format(new Date(lcc));
    }

    public static String stampToMonthDayWithHm(Long seconds){
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm",Locale.CHINA);
        // Unboxing a null Long throws NullPointerException, unlike the String overload, which
        // returns "0".
        return sdf.format(new Date(seconds));
    }
    /**
     * 只保留2位小数
     * @param d
     */
    public static double doubleTwo(double d){
        BigDecimal bd = new BigDecimal(d);
        // new BigDecimal(double) keeps the exact binary value. 2.675, stored slightly below 2.675,
        // therefore rounds to 2.67.
        return bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
    }



    public static String doubleString(double db){
        // Optional # digits on both sides give no grouping, at most 11 fraction digits and no
        // trailing zeros: 2.50 gives "2.5" and 3.0 gives "3". The decimal separator follows the
        // default locale.
        String  value= new DecimalFormat("###################.###########").format(db);
        return  value;
    }

    public static String addDateMinut(int hour){//返回的是字符串型的时间，输入的是int型的小时数
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);//首先声明一个字符串类型的时间格式
        Date date=new Date();// 然后生成一个时间类，默认生成的是当前时间
        System.out.println("front:"+sdf.format(date)); //在输出前的当前时间
        Calendar cal = Calendar.getInstance();//把Calendar类的实例用getInstance()方法实例化
        cal.setTime(date);//把自己生成的时间添加进去
        // A negative hour count moves the result into the past; the times before and after the
        // shift are also printed to standard output.
        cal.add(Calendar.HOUR, hour);//然后用Calendar的add方法加上给定的小时数
        date=cal.getTime();//再把Calendar 的时间赋值给Date对象
        System.out.println("after:"+sdf.format(date));//检测输出的时间
        return sdf.format(date);// 返回的是字符串型的时间
    }
    public static String stampToDateWithHm2(long timestamp) {
        String date = "";
        // Zero is treated as no time and gives an empty string. This pattern uses the default
        // locale, not the China one.
        if (timestamp != 0) {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timestamp));
        }
        return date;
    }
}
