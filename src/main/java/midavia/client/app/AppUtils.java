/*
 * Static helpers shared across the client: text padding and cutting, number and date formatting
 * and parsing, checks on type names and values, simple XML, INI and parameter-string extraction,
 * reflection calls and environment lookups. Values that depend on the locale are worked out on
 * first use through isTurkishLocale and then kept in private static fields. NumberFormat and
 * SimpleDateFormat objects are cached in maps, so every caller asking for the same key gets the
 * same shared instance. Date text goes through detectDatePattern, which infers a pattern from
 * digit counts, and then parseDate and getDateFormat. Many methods return null or a default value
 * for null, empty or unreadable input instead of throwing.
 */
package midavia.client.app;

import java.awt.Component;
import java.awt.Frame;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;
import midavia.client.common.FileStore;

/**
 * Uygulama genelinde ortak kullanilan yardimci metotlari icerir.
 * Metin, sayi, tarih ve genel amacli utility isleri tek noktada toplanir.
 */
public class AppUtils{
    /**
     * Read once when the class loads; DUZEN_AYIR below holds the platform file separator in the
     * same way.
     */
    public static final String SATIR_AYIR=System.getProperty("line.separator");
    public static final String DUZEN_AYIR=System.getProperty("file.separator");
      /**
       * Turkish and English type names are grouped, so isTextType, isMoneyType, isIntegerType and
       * isDateType each accept both spellings; for example "para", "double" and "money" all count
       * as money.
       */
      public static final String TIP_METIN="metin";
      public static final String TIP_SAYI="sayi";
      public static final String TIP_PARA="para";
      public static final String TIP_TARIH="tarih";
      public static final String TIP_TARIH_SAAT="tarihSaat";
    public static final String TIP_STRING="string";
    public static final String TIP_TEXT="text";
      public static final String TIP_DOUBLE="double";
      public static final String TIP_MONEY="money";
      public static final String TIP_NUMBER="number";
      public static final String TIP_DATE="date";
      public static final String TIP_DATE_TIME="dateTime";
      public static final int SIZE_15=15;
      public static final int SIZE_30=30;
      public static final int SIZE_10=10;
      public static final int SIZE_5=5;
      public static final int SIZE_18=18;
      public static final int SIZE_10_ALT=10;
      /**
       * Matches the length of a full dotted date-time such as the DATETIME_PATTERN_DOT layout: 10
       * date characters, one space and 8 time characters make 19.
       */
      public static final int DATETIME_LENGTH=19;
      /**
       * isTrueValue and isFalseValue compare these with case-sensitive equals, so "Yes" or "TRUE"
       * match neither list.
       */
      public static final String TRUE_TR="evet";
      public static final String FALSE_TR="hayir";
      public static final String TRUE_EN="yes";
      public static final String TRUE_LITERAL="true";
      public static final String FALSE_EN="no";
      public static final String FALSE_LITERAL="false";
      public static final String ALIGN_LEFT_TR="sol";
      public static final String ALIGN_RIGHT_TR="sag";
      public static final String ALIGN_CENTER_TR="orta";
      public static final String ALIGN_LEFT="left";
      public static final String ALIGN_RIGHT="right";
      public static final String ALIGN_CENTER="center";
      public static final String BROWSER_EXPLORER="Explorer";
      public static final String BROWSER_FIREFOX="Firefox";
      public static final String DB_ORACLE="Oracle";
      public static final String DB_SQL_SERVER="SqlServer";
      public static final String DB_MYSQL="MySql";
      public static final String DB_ACCESS="Access";
      /**
       * The date-time patterns are the date pattern followed by " HH:mm:ss", giving "dd.MM.yyyy
       * HH:mm:ss" here and "dd/MM/yyyy HH:mm:ss" for the slash form.
       */
      public static final String DATE_PATTERN_DOT="dd.MM.yyyy";
      public static final String DATETIME_PATTERN_DOT=DATE_PATTERN_DOT+" HH:mm:ss";
      public static final String DOT=".";
      public static final String COLON=":";
      public static final String DATE_PATTERN_SLASH="dd/MM/yyyy";
      public static final String DATETIME_PATTERN_SLASH=DATE_PATTERN_SLASH+" HH:mm:ss";
      public static final String SLASH="/";
      /**
       * Same value as COLON, so getTimeSeparator gives ":" whichever locale branch it takes.
       */
      public static final String COLON_ALT=":";
      public static final String DEFAULT_CHARSET="ISO-8859-9";
      /**
       * Fallback returned by getLocale when no locale is set, and the locale parseNumber picks
       * when a comma comes after the last dot.
       */
      public static final Locale LOCALE_TR=new Locale("tr","TR");
      public static final Locale LOCALE_EN=Locale.ENGLISH;
      /**
       * Filled on the first successful loadResourceBundle call; a failed load leaves it null, so
       * the next call tries again.
       */
      private static ResourceBundle resourceBundle=null;
      /**
       * While null, getLocale reports LOCALE_TR and isTurkishLocale reports true, but
       * isEnglishLocale reports false.
       */
      private static Locale locale=null;
      private static String charset=null;
      /**
       * Once one of these is set, its getter returns the stored value and no longer looks at the
       * locale.
       */
      private static String datePattern=null;
      private static String dateTimePattern=null;
      private static String dateSeparator=null;
      private static String timeSeparator=null;
      private static String version="1.0";
      /**
       * numberFormatCache is keyed by language plus "_" plus pattern, and dateFormatCache by the
       * pattern text itself; both maps are created lazily on first use.
       */
      private static HashMap numberFormatCache=null;
      private static HashMap dateFormatCache=null;
      private static String osAdi=null;
      /**
       * Three states: -1 means the OS has not been checked yet, 1 means Windows and 0 means any
       * other OS.
       */
      private static short windowsMi=-1;
      private static String browserAdi=null;
      public static final String OS_WINDOWS="windows";
      public static final String OS_LINUX="linux";
      public static final String OS_OTHER="diger";
      
    /**
     * Any exception during loading, such as a missing bundle, is turned into null and nothing is
     * stored, so a later call tries the load again.
     */
    public static ResourceBundle loadResourceBundle(){
        try{
            if(resourceBundle==null){
                resourceBundle=ResourceBundle.getBundle("zrapor.kaynak."+"KaynakTr");
            }
            return resourceBundle;
      }catch(Exception hataNesne){
          return null;
      }
    }
    
    /**
     * Returns null only when the bundle cannot be loaded; a lookup failure such as an unknown key
     * (MissingResourceException) is rethrown to the caller.
     */
    public static String getResourceString(String ad) {
        try{
            ResourceBundle resourceBundle=AppUtils.loadResourceBundle();
            if(resourceBundle==null){
                return null;
            }
            return resourceBundle.getString(ad);
        }catch (Exception hataNesne){
            throw hataNesne;
        }
    }
    
    /**
     * Turns every lookup failure, including an unknown key, into null; formatMessage relies on
     * this.
     */
    public static String getResourceStringSafe(String ad){
        try{
            return AppUtils.getResourceString(ad);
        }catch(Exception hataNesne){
            return null;
        }
    }
    
    public static Locale getLocale(){
        if(locale==null){
            return LOCALE_TR;
        }else{
            return locale;
        }
    }
    
    public static String getCharset(){
        if(charset==null){
            return DEFAULT_CHARSET;
        }else{
            return charset;
        }
    }
    
    /**
     * On first use picks the dotted pattern when the locale is Turkish or unset and the slash
     * pattern otherwise, then keeps it. isEmpty also treats an empty stored pattern as not yet
     * set.
     */
    public static String getDatePattern() {
        if(AppUtils.isEmpty(datePattern)){
            if(AppUtils.isTurkishLocale()){
                datePattern=DATE_PATTERN_DOT;
            } else {
                datePattern=DATE_PATTERN_SLASH;
            }
        }
        return datePattern;
    }
    
    public static String getDateTimePattern(){
        if(AppUtils.isEmpty(dateTimePattern)){
            if(AppUtils.isTurkishLocale()){
                dateTimePattern=DATETIME_PATTERN_DOT;
            } else {
                dateTimePattern=DATETIME_PATTERN_SLASH;
            }
        }
        return dateTimePattern;
    }
    
    /**
     * Follows the same lazy rule as getDatePattern: "." for the Turkish or unset locale, "/"
     * otherwise. formatDate(Calendar) uses it to join the day, month and year.
     */
    public static String getDateSeparator(){
        if(AppUtils.isNotEmpty(dateSeparator)){
            return dateSeparator;
        }else if(AppUtils.isTurkishLocale()){
            dateSeparator=DOT;
        }else{
            dateSeparator=SLASH;
        }
        return dateSeparator;
    }
    
    public static String getTimeSeparator(){
        if(AppUtils.isNotEmpty(timeSeparator)){
            return timeSeparator;
        }else if(AppUtils.isTurkishLocale()){
            timeSeparator=COLON;
        }else{
            timeSeparator=COLON_ALT;
        }
        return timeSeparator;
    }
    
    public static String getVersion(){
        return version;
    }
    
    /**
     * Only the first character changes, using English case rules, so "istanbul" becomes "Istanbul"
     * rather than taking the Turkish dotted capital. For a one-character string,
     * substringFrom(…,1) gives "", so "a" becomes "A".
     */
    public static String capitalize(String girenMetin){
        String baslangic=substringRange(girenMetin,0,1);
        String devam=substringFrom(girenMetin,1);
        return AppUtils.toUpper(baslangic)+devam;
    }
    
    public static String uncapitalize(String girenMetin){
        String baslangic=substringRange(girenMetin,0,1);
        String devam=substringFrom(girenMetin,1);
        return AppUtils.toLower(baslangic)+devam;
    }
    
    /**
     * The four type checks below all return false for null or empty names and compare
     * case-sensitively against both the Turkish and English constants.
     */
    public static boolean isTextType(String tipMetin){
        if(AppUtils.isEmpty(tipMetin)){
            return false;
        }
        return tipMetin.equals(AppUtils.TIP_METIN)||
            tipMetin.equals(AppUtils.TIP_STRING)||
            tipMetin.equals(AppUtils.TIP_TEXT);

    }
    
    public static boolean isMoneyType(String tipMetin){
        if(AppUtils.isEmpty(tipMetin)){
            return false;
        }
        return tipMetin.equals(AppUtils.TIP_PARA)||
               tipMetin.equals(AppUtils.TIP_DOUBLE)||
          tipMetin.equals(AppUtils.TIP_MONEY);
    }
    
    public static boolean isIntegerType(String tipMetin){
        if(AppUtils.isEmpty(tipMetin)){
            return false;
        }
        return tipMetin.equals(AppUtils.TIP_SAYI)||
            tipMetin.equals(AppUtils.TIP_NUMBER);
    }
    
    public static boolean isDateType(String tipMetin){
        if(AppUtils.isEmpty(tipMetin)){
            return false;
        }
        return tipMetin.equals(AppUtils.TIP_TARIH)||
            tipMetin.equals(AppUtils.TIP_DATE)||
          tipMetin.equals(AppUtils.TIP_TARIH_SAAT)||
          tipMetin.equals(AppUtils.TIP_DATE_TIME);
    }
    
    public static boolean isTrueValue(String metin){
        if(AppUtils.isEmpty(metin)){
            return false;
        }
        return metin.equals(AppUtils.TRUE_TR)||
               metin.equals(AppUtils.TRUE_EN)||
               metin.equals(AppUtils.TRUE_LITERAL);
    }
    public static boolean isFalseValue(String metin){
        if(AppUtils.isEmpty(metin)){
            return false;
        }
        return metin.equals(AppUtils.FALSE_TR)||
               metin.equals(AppUtils.FALSE_EN)||
               metin.equals(AppUtils.FALSE_LITERAL);
    }
    
    public static boolean isLeftAlign(String align){
        if(AppUtils.isEmpty(align)){
            return false;
        }
        return align.equals(AppUtils.ALIGN_LEFT_TR)||
               align.equals(AppUtils.ALIGN_LEFT);
    }
    
    public static boolean isRightAlign(String align){
        if(AppUtils.isEmpty(align)){
            return false;
        }
        return align.equals(AppUtils.ALIGN_RIGHT_TR)||
               align.equals(AppUtils.ALIGN_RIGHT);
    }
    
    public static boolean isCenterAlign(String align){
        if(AppUtils.isEmpty(align)){
            return false;
        }
        return align.equals(AppUtils.ALIGN_CENTER_TR)||
               align.equals(AppUtils.ALIGN_CENTER);
    }
    
    /**
     * Strings pass through unchanged. Double, BigDecimal and Float go through formatNumber with
     * the default "#,##0.00" pattern, so 1234.5 becomes "1.234,50" under the Turkish locale. Dates
     * use getDatePattern. Any other type, including Integer and Long, uses toString, so it gets no
     * grouping.
     */
    public static String toText(Object nesne){
        if(nesne==null){
            return null;
        }
        if(nesne instanceof String){
            return (String)nesne;
        }else if((nesne instanceof Double)||(nesne instanceof BigDecimal)||(nesne instanceof Float)){
            try{
                return formatNumber((Number)nesne);
            }catch(Exception hataNesne){
                throw new RuntimeException(hataNesne);
            }
        }else if(nesne instanceof Date){
            return formatDate((Date)nesne);
        }else{
           return nesne.toString();                   
        }
    }
    
    /**
     * A String goes through parseDate, which gives null for text it cannot read. Types other than
     * Date or String throw a RuntimeException that names the class.
     */
    public static Date toUtilDate(Object nesne){
        if(nesne==null){
            return null;
        }
        if(nesne instanceof Date){
            return (Date)nesne;
        }else if(nesne instanceof String){
            return parseDate((String)nesne);
        }else{
            throw new RuntimeException(
                "getUtilDateObj icin gecersiz obj tipi(objTipi:"+nesne.getClass().getName()+")!");
        }
    }
    
    /**
     * The cache key joins the language and the pattern; for example the Turkish locale with
     * "#,##0.00" gives "tr_#,##0.00", and with no pattern gives "tr_". applyPattern keeps the
     * locale's symbols, so the pattern's '.' and ',' stand for the locale's decimal and grouping
     * marks. The returned instance is shared, so changing its settings affects every later caller
     * with the same key.
     */
    public static NumberFormat getNumberFormat(Locale locale, String formatMetin){
        if(numberFormatCache==null){
          numberFormatCache=new HashMap();
        }
        if(locale==null){
            locale=getLocale();
        }
        String metinAnahtar=locale.getLanguage()+"_"+nullToEmpty(formatMetin);
        NumberFormat numberFormat=(NumberFormat)numberFormatCache.get(metinAnahtar);
        if(numberFormat==null){
          numberFormat=NumberFormat.getInstance(locale);
          if(AppUtils.isNotEmpty(formatMetin)){
              ((DecimalFormat)numberFormat).applyPattern(formatMetin);
          }
          numberFormatCache.put(metinAnahtar,numberFormat);
        }
        return numberFormat;
    }
    
    public static NumberFormat getNumberFormat(Locale locale){
        return getNumberFormat(locale,null);
    }

    public static NumberFormat getDefaultNumberFormat()
    {
        return getNumberFormat(null,null);
    }
    
    /**
     * A single SimpleDateFormat is shared per pattern string. An invalid pattern makes the
     * constructor throw before anything is stored, so it is not cached.
     */
    public static SimpleDateFormat getDateFormat(String tarihFormatMetin){
        if(dateFormatCache==null){
            dateFormatCache=new HashMap();
        }
        SimpleDateFormat dateFormat=(SimpleDateFormat)dateFormatCache.get(tarihFormatMetin);
        if(dateFormat==null){
            dateFormat=new SimpleDateFormat(tarihFormatMetin);
            dateFormatCache.put(tarihFormatMetin,dateFormat);            
        }
        return dateFormat;
    }
    
    /**
     * A null date gives null; any formatting failure, such as a bad pattern, is wrapped in a
     * RuntimeException.
     */
    public static String formatDate(Date tarih,String formatMetin){
        try {
            if(tarih==null){
                return null;
            }
            return getDateFormat(formatMetin).format(tarih);
        }catch(Exception hataNesne){
            throw new RuntimeException(hataNesne);
        }
    }

    public static String formatDate(Date tarih){
        return formatDate(tarih,getDatePattern());
    }
    
    /**
     * Timestamp extends Date, so it goes through the same cached formatters; the one-argument form
     * uses the date-time pattern, not the date-only one.
     */
    public static String formatTimestamp(Timestamp zaman,String formatMetin){
        return formatDate(zaman,formatMetin);
    }

    public static String formatTimestamp(Timestamp zaman){
        return formatTimestamp(zaman,getDateTimePattern());
    }
    
    /**
     * twoDigits pads with a leading zero, so day 5 becomes "05"; values that already have two
     * digits stay as they are.
     */
    public static String formatDay(Calendar takvim){
        return twoDigits(Integer.toString(takvim.get(Calendar.DAY_OF_MONTH)));
    }
    
    public static String getTodayDay(){
        return formatDay(Calendar.getInstance());
    }
    
    /**
     * Calendar.MONTH starts at 0, so one is added; the first month, index 0, becomes "01".
     */
    public static String formatMonth(Calendar takvim){
        return twoDigits(Integer.toString(takvim.get(Calendar.MONTH)+1));
    }
    
    public static String getCurrentMonth(){
        return formatMonth(Calendar.getInstance());
    }
    
    /**
     * The year is not padded, so it keeps however many digits Calendar reports.
     */
    public static String formatYear(Calendar takvim){
        return Integer.toString(takvim.get(Calendar.YEAR));
    }
    
    public static String getCurrentYear(){
        return formatYear(Calendar.getInstance());
    }
    
    /**
     * Joins the padded day, padded month and year with the locale separator, for example "05.03."
     * followed by the year under the Turkish locale. This is the form that addDaysToDate and the
     * month-boundary helpers return.
     */
    public static String formatDate(Calendar takvim){
        String dateSeparator=getDateSeparator();
        return formatDay(takvim)+dateSeparator+formatMonth(takvim)+
                dateSeparator+formatYear(takvim);
    }
    
    public static String getTodayDate(){
        return formatDate(Calendar.getInstance());
    }
    
    public static String formatHour(Calendar takvim){
        return twoDigits(Integer.toString(takvim.get(Calendar.HOUR_OF_DAY)));
    }
    
    public static String getCurrentHour(){
        return formatHour(Calendar.getInstance());
    }
    
    public static String formatMinute(Calendar takvim){
        return twoDigits(Integer.toString(takvim.get(Calendar.MINUTE)));
    }
    
    public static String formatSecond(Calendar takvim){
        return twoDigits(Integer.toString(takvim.get(Calendar.SECOND)));
    }
    
    public static String getCurrentMinute(){
        return formatMinute(Calendar.getInstance());
    }
    
    public static String formatHourMinute(Calendar takvim){
        return formatHour(takvim)+COLON+formatMinute(takvim);
    }
    
    public static String getCurrentHourMinute(){
        return formatHourMinute(Calendar.getInstance());
    }
    
    public static String formatTime(Calendar takvim){
        return formatHour(takvim)+COLON+formatMinute(takvim)+COLON
            +formatSecond(takvim);
    }
    
    public static String getCurrentTime(){
        return formatTime(Calendar.getInstance());
    }
    /**
     * Joins the date and the hour:minute with a space; seconds are left out, unlike formatTime.
     */
    public static String getCurrentDateTime(){
        Calendar takvim=Calendar.getInstance();
        return formatDate(takvim)+" "+formatHourMinute(takvim);
    }     
    
    /**
     * Counts from the current moment; -1 gives yesterday and 1 gives tomorrow, always in the
     * dd-separator-MM-separator-yyyy form.
     */
    public static String formatDateDaysOffset(int gunOfset){
        return formatDate(addDaysFromToday(gunOfset));
    }
    
    /**
     * Text that parseDate cannot read gives null. The result always uses the current locale
     * separator and drops any time part the input had.
     */
    public static String addDaysToDate(String tarihMetin,int gunOfset){
        Calendar calendar=parseCalendar(tarihMetin);
        if(calendar==null){
            return null;
        }
        calendar.add(Calendar.DATE,gunOfset);
        return formatDate(calendar);
    }
    
    public static String getYesterdayDate(){
        return formatDateDaysOffset(-1);
    }
    
    public static String formatDateMonthsOffset(int ayOfset){
        return formatDate(addMonthsFromToday(ayOfset));
    }
    
    /**
     * The Calendar passed in is changed in place; with null, a fresh one for now is used.
     */
    public static String getFirstDayOfMonth(Calendar calendar){
        if(calendar==null){
            calendar=Calendar.getInstance();
        }
        calendar.set(Calendar.DATE,1);
        return formatDate(calendar);
    }
    
    public static String getFirstDayOfCurrentMonth(){
        return getFirstDayOfMonth(null);
    }
    
    /**
     * getMonthStartOffset moves the month before setting day 1, so an offset of -1 gives the first
     * day of the previous month.
     */
    public static String formatFirstDayOfMonthOffset(int ayOfset){
        return formatDate(getMonthStartOffset(ayOfset));
    }
    
    /**
     * Moves to the month after the target, sets day 1, then steps back one day, which lands on the
     * target month's last day: 30, 31, 28 or 29 as the calendar decides. Setting day 1 after the
     * month add makes any clamping of a 31st during the add irrelevant. A Calendar passed in is
     * changed in place.
     */
    public static String formatLastDayOfMonthOffset(Calendar calendar, int ayOfset){
        if(calendar==null){
            calendar=Calendar.getInstance();
        }
        calendar.add(Calendar.MONTH,1+ayOfset);
        calendar.set(Calendar.DATE,1);
        calendar.add(Calendar.DATE,-1);
        return formatDate(calendar);
    }
    
    /**
     * If parseDate cannot read the text, the calendar is null, so the current month's last day is
     * returned.
     */
    public static String getLastDayOfMonth(String tarihText){
        return formatLastDayOfMonthOffset(parseCalendar(tarihText),0);
    }
    
    public static String getLastDayOfCurrentMonth(){
        return formatLastDayOfMonthOffset(null,0);
    }
    
    public static String getLastDayOfMonthOffset(int ayOfset){
        return formatLastDayOfMonthOffset(null,ayOfset);
    }
    
    /**
     * Builds "##0" plus "." and n zeros; for example 2 digits gives "##0.00", so 3.14159 formats
     * as "3.14", or "3,14" under the Turkish locale. No grouping marks are added.
     */
    public static String formatDecimal(double sayi,int ondalikBasamakSayisi){
        String metinSablon="##0";
        if(ondalikBasamakSayisi>0){
            metinSablon=metinSablon+DOT+repeatChar(ondalikBasamakSayisi,'0');
        }
        return getNumberFormat(getLocale(),metinSablon).format(sayi);
    }
    
    /**
     * An empty or null pattern falls back to "#,##0.00", which groups thousands and always shows
     * two decimals.
     */
    public static String formatNumber(double sayi,String metinSablon){
        if(AppUtils.isEmpty(metinSablon)){
            metinSablon="#,##0.00";
        }
        return getNumberFormat(getLocale(),metinSablon).format(sayi);
    }
    
    public static String formatNumber(double sayi){
        return formatNumber(sayi,null);
    }
    
    /**
     * The Number overloads give null for null and otherwise format doubleValue(), so a BigDecimal
     * is formatted at double precision.
     */
    public static String formatNumber(Number sayi,String metinSablon){
        if(sayi==null){
            return null;
        }
        return formatNumber(sayi.doubleValue(),metinSablon);
    }
    
    public static String formatNumber(Number sayi){
        if(sayi==null){
            return null;
        }
        return formatNumber(sayi.doubleValue());
    }
    
    /**
     * Builds a new Calendar in the default time zone and locale, so changing the result never
     * touches the Date passed in.
     */
    public static Calendar toCalendar(Date tarih){
        if(tarih==null){
            return null;
        }
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(tarih);
        return calendar;
    }
    
    public static Calendar parseCalendar(String tarihText){
        if(tarihText==null){
            return null;
        }
        return toCalendar(parseDate(tarihText));
    }
    
    public static Calendar getTodayStart(){
        Calendar takvim=Calendar.getInstance();
        takvim.set(Calendar.HOUR_OF_DAY,0);
        takvim.set(Calendar.MINUTE,0);
        takvim.set(Calendar.SECOND,0);
        takvim.set(Calendar.MILLISECOND,0);
        return takvim;
    }
    
    /**
     * Changes the given Calendar in place and returns it; null means start from now.
     */
    public static Calendar addDays(Calendar takvim,int gunArtisGun){
        if(takvim==null){
            takvim=Calendar.getInstance();
        }
        takvim.add(Calendar.DATE,gunArtisGun);
        return takvim;
    }
    
    public static Calendar addDaysFromToday(int gunArtisGun){
        return addDays((Calendar)null,gunArtisGun);
    }
    
    /**
     * Calendar.add clamps the day when the target month is shorter, so adding one month to the
     * 31st of a month that has 30 days gives the 30th.
     */
    public static Calendar addMonths(Calendar takvim,int aySay){
        if(takvim==null){
            takvim=Calendar.getInstance();
        }
        takvim.add(Calendar.MONTH,aySay);
        return takvim;
    }
    
    public static Calendar addMonthsFromToday(int aySay){
        return addMonths(null,aySay);
    }
    
    /**
     * The month is added first and day 1 set afterwards, so the day clamping done by add has no
     * effect on the result.
     */
    public static Calendar getMonthStartOffset(int ayOfset){
        Calendar takvim=Calendar.getInstance();
        takvim.add(Calendar.MONTH,ayOfset);
        takvim.set(Calendar.DATE,1);
        return takvim;
    }
    
    public static Date getNow(){
        return new Date();
    }
    
    public static Date toDate(Calendar takvim){
        if(takvim==null){
            return null;
        }
        return new Date(takvim.getTimeInMillis());
    }
    
    public static Date getTodayMidnightDate(){
        return toDate(getTodayStart());
    }
    
    /**
     * Scans the text once, counting digits into day, month, year, hour, minute and second slots.
     * Each '.', '/' or '-' moves to the next slot, and the first one seen becomes the date
     * separator in the pattern. A space or ':' also moves to the next slot, and any other
     * character rejects the text. Day-first order is always assumed. Null or empty text counts no
     * digits and gives null.
     */
    public static String detectDatePattern(String tarihMetin){
        int uzunluk=length(tarihMetin);
        short belGunSay=0;
        short belAySay=0;
        short belYilSay=0;
        short belSaatSay=0;
        short belDkSay=0;
        short belSanSay=0;
        short belParcaSira=0;
        String tarihAyirac=null;
        // Digits after a sixth slot match no switch case and are ignored; a leading separator
        // shifts every part one slot to the right.
        for(int i=0;i<uzunluk;i++){
            char karakter=tarihMetin.charAt(i);
            if(karakter>='0' && karakter<='9'){
                switch(belParcaSira){
                    case 0: belGunSay++; break;
                    case 1: belAySay++; break;
                    case 2: belYilSay++; break;
                    case 3: belSaatSay++; break;
                    case 4: belDkSay++; break;
                    case 5: belSanSay++; break;
                }
            } else if(karakter=='.' || karakter=='/' || karakter=='-'){
                if(tarihAyirac==null){
                    tarihAyirac=String.valueOf(karakter);
                }
                belParcaSira++;
            } else if(karakter==' ' || karakter==':'){
                belParcaSira++;
            } else {
                return null;
            }
        }
        // Day and month need 1–2 digits, year 1–4, and at least one date separator. One or two
        // year digits give "yy", three or four give "yyyy". For example "7.8.99 10:20:30" counts
        // 1,1,2,2,2,2 and becomes "dd.MM.yy HH:mm:ss". The time is added only when both the hour
        // and minute slots have digits.
        if(belGunSay>0 && belGunSay<3 && belAySay>0 && belAySay<3 
                && belYilSay>0 && belYilSay<5 && tarihAyirac!=null){
            String datePattern="dd"+tarihAyirac+
                    "MM"+tarihAyirac+(belYilSay<=2?"yy":"yyyy");
            if(belSaatSay>0 && belDkSay>0){
                datePattern=datePattern+" HH:mm";
                if(belSanSay>0){
                    datePattern=datePattern+":ss";
                }
            }
            return datePattern;            
        }else{
            return null;
        }
    }
    
    /**
     * Parses with the pattern that detectDatePattern finds, through the cached SimpleDateFormat.
     * That formatter is lenient by default, so an out-of-range day rolls over into the next month.
     * Unrecognised text or a parse failure gives null.
     */
    public static Date parseDate(String tarihMetin){
       final String datePattern=detectDatePattern(tarihMetin);
       if(datePattern==null){
           return null;
       }
       try{
           return getDateFormat(datePattern).parse(tarihMetin);
       }catch(Exception hataNesne){
           return null;
       }
    }
    
    public static Date fromSqlDate(java.sql.Date sqlTarih){
        if(sqlTarih==null){
            return null;
        }
        return new Date(sqlTarih.getTime());
    }
    
    /**
     * Works on a copy made by toCalendar, so the Date passed in is not changed; null gives null.
     */
    public static Date addDays(Date tarih,int gunSay){
        Calendar calendar=toCalendar(tarih);
        if(calendar==null){
            return null;
        }
        calendar.add(Calendar.DATE,gunSay);
        return toDate(calendar);
    }
    
    public static Timestamp nowTimestamp(){
        return new Timestamp(System.currentTimeMillis());
    }
    
    public static Timestamp toTimestamp(Date tarih){
        if(tarih==null){
            return null;
        }
        return new Timestamp(tarih.getTime());
    }
    
   public static Timestamp parseTimestamp(String tarihMetin){
       return toTimestamp(parseDate(tarihMetin));
   }
   
   // Iki zaman arasindaki farki saniye olarak dondurur
   public static long secondsBetween(Date bT1,Date bT2){
       // A null on either side means the current moment. The result is bT2 minus bT1, positive
       // when bT2 is later, and the division truncates toward zero, so 1999 ms gives 1 and -1500
       // ms gives -1.
       if(bT1==null){
           bT1=getNow();
       }
       if(bT2==null){
           bT2=getNow();
       }
       return (bT2.getTime()-bT1.getTime())/1000;
   }
   
   /**
    * A null on either side means today's midnight. Rounding to one decimal before truncating
    * absorbs short days: 23 hours gives 0.958, which rounds to 1.0 and returns 1. A gap of 36
    * hours gives 1.5, which truncates to 1.
    */
   public static int daysBetween(Date bT1,Date bT2){
       if(bT1==null){
           bT1=getTodayMidnightDate();
       }
       if(bT2==null){
           bT2=getTodayMidnightDate();
       }
       double gunFarki=(bT2.getTime()-bT1.getTime())/(1000d*60*60*24);
       gunFarki=roundTo(gunFarki,1);
       return (int)gunFarki;
   }
       
   public static int daysBetweenSql(java.sql.Date bT1, java.sql.Date bT2){
       return daysBetween(fromSqlDate(bT1),fromSqlDate(bT2));
   }
   
   /**
    * Text that parseDate cannot read becomes null and so counts as today's midnight.
    */
   public static int daysBetween(String tarih1Metin,String tarih2Metin){
       return daysBetween(parseDate(tarih1Metin),parseDate(tarih2Metin));
   }
   
   /**
    * Computes today minus the given date, so a past date gives a positive count; yesterday's date
    * gives 1.
    */
   public static int daysFromToday(String tarihMetin){
       return daysBetween(tarihMetin,null);
   }
   
   /**
    * An empty string has no character to reject and gives true.
    */
   public static boolean isDigitsOnly(String metin){
       for(int i=0;i<metin.length();i++){
           char karakter=metin.charAt(i);
           if(karakter<'0'||karakter>'9'){
               return false;
           }
       }
       return true;
   }
   
   /**
    * Checks the day range, then the month range, then the 30-day months, then February. Day 29 of
    * month 2 passes only in a leap year, and days 30 and 31 of month 2 always fail.
    */
   public static boolean isValidDate(int gunSayi,int aySayi,int yilSayi){
       if(gunSayi<1||gunSayi>31){
           return false;
       }else if(aySayi<1||aySayi>12){
           return false;
       }else if((aySayi==4||aySayi==6||aySayi==9||aySayi==11)&&(gunSayi==31)){
           return false;
       }else if(aySayi==2&&(gunSayi>29||(gunSayi==29&&!isLeapYear(yilSayi)))){
           return false;
       }else{
           return true;
       }
   }
   
   /**
    * Gregorian rule: divisible by 4, except centuries that are not divisible by 400, so 1900 gives
    * false and 2000 gives true.
    */
   public static boolean isLeapYear(int yilSayi){
       return (0==(yilSayi%4))&&((0!=(yilSayi%100)||(0==(yilSayi%400))));
   }
   
   public static boolean isEmpty(String metin){
       return metin==null||metin.length()==0;
   }
   
   public static boolean isNotEmpty(String metin){
       return !isEmpty(metin);
   }
   
   /**
    * Two nulls count as equal; one null against a non-null value counts as not equal; otherwise
    * the first object's equals decides.
    */
   public static boolean isEqual(Object nesne1,Object nesne2){
       if(nesne1==null&&nesne2==null){
           return true;
       }else if(nesne1==null||nesne2==null){
           return false;
       }else{
           return nesne1.equals(nesne2);
       }
   }
   
   public static boolean isNotEqual(Object nesne1,Object nesne2){
       return !isEqual(nesne1,nesne2);
   }
   
   public static Object defaultIfNull(Object nesne,Object defolt){
       if(nesne==null){
           return defolt;
       }else{
           return nesne;
       }
   }
   
   public static String nullToEmpty(String metin){
       return (metin==null)?"":metin;
   }
   
   public static String defaultIfEmpty(String metin,String defolt){
       if(isEmpty(metin)){
           return defolt;
       }else{
           return metin;
       }
   }
   
   /**
    * A count of zero or less gives "", so the padding methods add nothing when the text is already
    * at or over the width.
    */
   public static String repeatChar(int karakterSay,char karakter){
       if(karakterSay<=0){
           return "";
       }
       StringBuffer sb=new StringBuffer();
       for(int i=0;i<karakterSay;i++){
           sb.append(karakter);
       }
       return sb.toString();
   }
   
   public static String spaces(int karakterSay){
       return repeatChar(karakterSay,' ');
   }
   
   public static int length(String metin){
       return isEmpty(metin)?0:metin.length();
   }
   
   /**
    * Integer division puts any odd leftover space on the right: "abc" at width 6 gets 1 space
    * before and 2 after, and at width 7 gets 2 on each side. Text longer than the width is
    * returned uncut.
    */
   public static String centerText(Object nesne,int genislik){
       String metin=toText(nesne);
       int uzunluk=length(metin);
       int bosluk=(genislik-uzunluk)/2;
       return spaces(bosluk)+nullToEmpty(metin)+
          spaces(genislik-bosluk-uzunluk);
   }
   
   /**
    * Text longer than the width comes back unchanged; truncateToWidth is the variant that cuts. A
    * null value pads from an empty string.
    */
   public static String padRight(Object nesne,int genislik,char karakter){
       String metin=toText(nesne);
       return nullToEmpty(metin)+repeatChar(genislik-length(metin),karakter);
   }
   
   public static String padRight(Object nesne,int genislik){
       return padRight(nesne,genislik,' ');
   }
   
   /**
    * Pads first, then cuts, so the result is exactly the width: "ab" at width 4 becomes "ab  ",
    * and "abcdef" becomes "abcd".
    */
   public static String truncateToWidth(Object nesne,int genislik){
       String metin=padRight(nesne,genislik,' ');
       if(length(metin)<=genislik){
           return metin;
       }else{
           return metin.substring(0,genislik);
       }
   }
   
   public static String padLeft(Object nesne,int genislik,char karakter){
       String metin=toText(nesne);
       return repeatChar(genislik-length(metin),karakter)+nullToEmpty(metin);
   }
   
   public static String padLeft(Object nesne,int genislik){
       return padLeft(nesne,genislik,' ');
   }
   
   public static String padLeftZero(Object nesne,int genislik){
       return padLeft(nesne,genislik,'0');
   }
   
   /**
    * "7" becomes "07"; values with two or more characters, such as "123", stay as they are.
    */
   public static String twoDigits(Object nesne){
       return padLeft(nesne,2,'0');
   }
   
   /**
    * Left-pads to the width, then keeps the last characters: "12345" with 3 gives "345", and "7"
    * with 3 gives "  7".
    */
   public static String lastChars(Object nesne,int karakterSay){
       String metin=padLeft(nesne,karakterSay,' ');
       int uzunluk=length(metin);
       if(uzunluk<=karakterSay){
           return metin;
       }else{
           return metin.substring(uzunluk-karakterSay);
       }           
   }
   
   public static String quoteSingle(String metin){
       return "'"+metin+"'";
   }
   
   public static String quoteDouble(String metin){
       return "\""+metin+"\"";
   }
   
   /**
    * Scales by 10 to the power of the digits, rounds with Math.round and scales back; for example
    * 1.256 with 2 digits gives 125.6, then 126, then 1.26. Math.round sends halves toward positive
    * infinity, so -2.5 with 0 digits gives -2. A product beyond the long range is clamped by
    * Math.round.
    */
   public static double roundTo(double sayi,int basamakSayisi){      
       if(sayi==0){
           return sayi;
       }
       if(basamakSayisi==0){
           return Math.round(sayi);
       }
       double kat;
       if(basamakSayisi==2){
           kat=100d;
       }else{
           kat=Math.pow(10d,basamakSayisi);
       }
       return Math.round(sayi*kat)/kat;
   }
   
   public static double roundTo(double sayi){
       return roundTo(sayi,2);
   }
   
   /**
    * An index outside the string gives "" instead of an exception; null or empty input is returned
    * as it is.
    */
   public static String substringFrom(String metin,int baslangic){
       if(isEmpty(metin)){
           return metin;
       }
       try{
           return metin.substring(baslangic);
       }catch(Exception hataNesne){
           return "";           
       }
   }

   /**
    * Same guard as substringFrom: a bad range gives "". capitalize and uncapitalize depend on this
    * to split off the first character.
    */
   public static String substringRange(String metin,int baslangic,int bitis){
       if(isEmpty(metin)){
           return metin;
       }
       try{
           return metin.substring(baslangic,bitis);
       }catch(Exception hataNesne){
           return "";           
       }
   }

   /**
    * Looks for "name=" and accepts it only when it is at the start or follows a delimiter, a
    * newline or a space; otherwise it searches again one character further on. For "xid=5;id=7"
    * and "id", the hit inside "xid" follows 'x', so the search continues and returns "7". The
    * value runs to the next delimiter character or to the end, and "id=;" gives "".
    */
   public static String getParamValue(String metin,String paramAd,String ayiricListe){
       if(isEmpty(metin)||isEmpty(paramAd)){
           return null;
       }
       int index1=metin.indexOf(paramAd+"=");
       if(index1<0){
           return null;
       }
       char karakter;
       if(index1>=1){
            karakter=metin.charAt(index1-1);
            if(ayiricListe.indexOf(karakter)<0&&
                    karakter!='\n'&&karakter!=' '){
                return getParamValue(metin.substring(index1+1),paramAd,
                        ayiricListe);
            }
       }
       index1=index1+paramAd.length()+1;
       int bitisIdx=index1;
       int uzunluk=metin.length();
       while(bitisIdx<uzunluk){
           karakter=metin.charAt(bitisIdx);
           if(ayiricListe.indexOf(karakter)>=0){
               break;
           }
           bitisIdx++;
       }
       return metin.substring(index1,bitisIdx);
   }

   public static String getParamValue(String metin,String paramAd){
       return getParamValue(metin,paramAd,";&");
   }

   /**
    * An empty start marker means start at 0, and an empty end marker means run to the end. The end
    * marker is searched only after the start marker. A missing end or an empty span gives null, so
    * "<a></a>" between "<a>" and "</a>" gives null, not "".
    */
   public static String substringBetween(String metin,String bastakiAlt,String sondakiAlt){
       if(isEmpty(metin)){
           return null;
       }
       int startIdx=0;
       int endIdx=0;
       if(isNotEmpty(bastakiAlt)){
           startIdx=metin.indexOf(bastakiAlt);
           if(startIdx<0){
               return null;
           }
           startIdx=startIdx+bastakiAlt.length();
       }
       if(isNotEmpty(sondakiAlt)){
           endIdx=metin.indexOf(sondakiAlt,startIdx);
       }else{
           endIdx=metin.length();
       }
       if(endIdx<=startIdx){
           return null;
       }
       return metin.substring(startIdx,endIdx);
   }

   /**
    * Finds only a bare opening tag, so "<name attr=...>" does not match. The first pair found is
    * used and its text is trimmed.
    */
   public static String getXmlElementText(String xmlText,String tagAd){
       return trim(substringBetween(xmlText,"<"+tagAd+">","</"+tagAd+">"));
   }

   /**
    * Returns the opening tag from "<name" through its closing mark. "/>" is used only when it
    * comes before the first ">": for "<a x='1'/>" the result ends with "/>", and for "<a
    * x='1'><b/>" it stops at the first ">".
    */
   public static String getXmlTag(String xmlText,String tagAd){
       if(isEmpty(xmlText)){
           return null;
       }
       int tagBasIdx=xmlText.indexOf("<"+tagAd);
       if(tagBasIdx<0){
           return null;
       }
       int tagSonIdx=0;
       String tagSonTxt="/>";
       tagSonIdx=xmlText.indexOf(tagSonTxt,tagBasIdx);
       if(tagSonIdx<0||tagSonIdx>xmlText.indexOf(">",tagBasIdx)){
           tagSonTxt=">";
           tagSonIdx=xmlText.indexOf(tagSonTxt,tagBasIdx);
       }
       if(tagSonIdx<=tagBasIdx){
           return null;
       }
       return xmlText.substring(tagBasIdx,tagSonIdx+tagSonTxt.length());
   }

   /**
    * Finds "attr=" or "attr =", skips spaces and carriage returns, then lets the first character
    * set the mode. A quote character reads until the same quote appears again; anything else reads
    * until a space, '/' or '>'. For example a="1 2" gives "1 2" and a=5/> gives "5". A value with
    * no closing mark runs to the end of the tag, and tags of 3 characters or fewer give null.
    */
   public static String getAttributeValue(String xmlTag,String attrAd){
      int tagUzunluk=length(xmlTag);
      if(tagUzunluk<=3){
          return null;
      }
      String arananTxt=attrAd+"=";
      int index1=xmlTag.indexOf(arananTxt);
      if(index1<0){
          arananTxt=attrAd+" =";
          index1=xmlTag.indexOf(arananTxt);
          if(index1<0){
              return null;
          }
      }    
      index1=index1+arananTxt.length();
      int durum=0;
      char tirnakKar='-';
      String atVal="";
      int sira=index1;
      while(sira<tagUzunluk){
          char karakter=xmlTag.charAt(sira);
          if(durum==0&&(karakter==' '||karakter=='\r')){
              sira=sira+1;
              continue;
          }
          if(durum==0){
              durum=1;
              if(karakter=='"'||karakter=='\''){
                  tirnakKar=karakter;
              }else{
                  tirnakKar=' ';
                  atVal=atVal+karakter;
              }
          }else{
              if(tirnakKar==karakter){
                  break;
              }
              if(tirnakKar==' '){
                 if(karakter=='/'||karakter=='>'){
                     break;
                 }
              }
              atVal=atVal+karakter;
          }
          sira=sira+1;
      }            
      return atVal;
    }

   /**
    * Parameters fill {0} to {3} in order, and substitution stops at the first null parameter, so
    * later ones are ignored. A key missing from the bundle gives null.
    */
   public static String formatMessage(String msgKod,String prm1,String prm2,String prm3,String prm4){
       String msg=getResourceStringSafe(msgKod);
       if(prm1==null||msg==null){
           return msg;
       }
       // quoteReplacement makes '$' and '\' in a parameter literal; replaceFirst fills only the
       // first occurrence of each placeholder.
       msg=msg.replaceFirst("\\{0\\}", Matcher.quoteReplacement(prm1));
       if(prm2==null){
           return msg;
       }
       msg=msg.replaceFirst("\\{1\\}", Matcher.quoteReplacement(prm2));
       if(prm3==null){
           return msg;
       }
       msg=msg.replaceFirst("\\{2\\}", Matcher.quoteReplacement(prm3));
       if(prm4==null){
           return msg;
       }
       msg=msg.replaceFirst("\\{3\\}", Matcher.quoteReplacement(prm4));
       return msg;
   }

   public static String formatMessage(String msgKod,String prm1){
       return formatMessage(msgKod,prm1,null,null,null);
   }

   public static String formatMessage(String msgKod,String prm1,String prm2){
       return formatMessage(msgKod,prm1,prm2,null,null);
   }

   public static String formatMessage(String msgKod,String prm1,String prm2,String prm3){
       return formatMessage(msgKod,prm1,prm2,prm3,null);
   }

   /**
    * Numbers are truncated by longValue, so 3.9 gives 3. Strings must be plain integers: "3.9" or
    * " 5" fail and give the default, and so does any other parse error.
    */
   public static long toLong(Object nesne,long defaultValue){
       if(nesne==null){
           return defaultValue;
       }
       try{
           if(nesne instanceof Number){
               return ((Number)nesne).longValue();
           }else if(nesne instanceof String){
               return Long.parseLong((String)nesne);
           }else{
               return Long.parseLong(nesne.toString());
           }
       }catch(Exception hataNesne){
           return defaultValue;
       }
   }

   public static long toLong(Object nesne){
       return toLong(nesne,0L);
   }

   /**
    * The long result is cast to int, so values beyond the int range wrap: 4294967297 becomes 1.
    */
   public static int toInt(Object nesne,int defaultValue){
       return (int)toLong(nesne,defaultValue);
   }

   public static int toInt(Object nesne){
       return toInt(nesne,0);
   }

   /**
    * Chooses the locale by which mark comes last. With both present, a dot last picks English
    * ("1,234.5"), and a comma last picks Turkish ("1.234,5"). With only one mark or none, the JVM
    * default locale decides, so "1,5" depends on that default. NumberFormat.parse reads from the
    * start and ignores any trailing text it cannot use.
    */
   public static double parseNumber(String metin)throws ParseException{
      int indexNokta=metin.lastIndexOf(".");
      int indexVirgul=metin.lastIndexOf(",");
      boolean noktaVar=indexNokta>=0;
      boolean virgulVar=indexVirgul>=0;
      NumberFormat nf=null;
      if(!(noktaVar)&&!(virgulVar)){
          nf=getNumberFormat(Locale.getDefault());
      }else if(noktaVar&&virgulVar){
          if(indexNokta>=indexVirgul){
              nf=getNumberFormat(LOCALE_EN);
          }else{
              nf=getNumberFormat(LOCALE_TR);
          }
      }else{
          nf=getNumberFormat(Locale.getDefault());
      }
      return nf.parse(metin).doubleValue();
   }

   /**
    * Empty text or any parse failure gives the default; otherwise parseNumber picks the locale
    * from the separators.
    */
   public static double parseDoubleOrDefault(String numMetin,double defaultValue){
       if(isEmpty(numMetin)){
           return defaultValue;
       }
       try{
           return parseNumber(numMetin);
       }catch(Exception hataNesne){
           return defaultValue;
       }
   }

   /**
    * Double, BigDecimal and Float are read directly. Other values, such as Integer 1000, go
    * through toString and parseNumber, which gives 1000.0.
    */
   public static double toDouble(Object nesne,double defaultValue){
       if(nesne==null){
           return defaultValue;
       }
       if((nesne instanceof Double)||(nesne instanceof BigDecimal)||(nesne instanceof Float)){
           return ((Number)nesne).doubleValue();
       }
       String metin=!(nesne instanceof String)?nesne.toString():(String)nesne;
       return parseDoubleOrDefault(metin,defaultValue);
   }

   public static double toDouble(Object nesne){
       return toDouble(nesne,0.0);
   }

   /**
    * Uses the same parsing as parseNumber, so text that only starts with a number, such as
    * "12abc", also counts as numeric.
    */
   public static boolean isNumeric(Object nesne){
       if(nesne==null){
           return false;
       }
       try{
           parseNumber(nesne.toString());
           return true;
       }catch(Exception hataNesne){
           return false;
       }
   }

   public static String trim(String metin){
       if(isEmpty(metin)){
           return metin;
       }else{
           return metin.trim();
       }
   }

   /**
    * Trims first, then cuts to the width; null stays null.
    */
   public static String truncate(String metin,int genislik){
       String sonuc=trim(metin);
       if(length(sonuc)>genislik){
           sonuc=substringRange(sonuc,0,genislik);
       }
       return sonuc;
   }
       
    /**
     * English case rules keep 'I' and 'i' as plain ASCII; under the Turkish locale "TITLE" would
     * lower-case with a dotless i.
     */
    public static String toLower(String metin){
       if(isEmpty(metin)){
           return metin;
       }else{
           return metin.toLowerCase(Locale.ENGLISH);
       }
   }
   
    public static String toUpper(String metin){
       if(isEmpty(metin)){
           return metin;
       }else{
           return metin.toUpperCase(Locale.ENGLISH);
       }
    }
   
   /**
    * The separator is a regular expression for String.split, so "." or "|" need escaping. Trailing
    * empty pieces are dropped and each piece is trimmed: "a, b,," split on "," gives ["a","b"].
    */
   public static String[] split(String metin,String ayiraText){
       if(metin==null||isEmpty(ayiraText)){
           return null;
       }
       String []alanDiz=metin.split(ayiraText);
       if(alanDiz==null||alanDiz.length==0){
           return alanDiz;
       }
       for(int i1=0;i1<alanDiz.length;i1++){
           alanDiz[i1]=trim(alanDiz[i1]);
       }
       return alanDiz;
   }

   /**
    * A literal, non-regex replacement of the first match only; text without the placeholder is
    * returned unchanged.
    */
   public static String replaceFirstOccurrence(
              String sablonMetin,String yerTutucu,String giden){
       if(isEmpty(sablonMetin)){
           return sablonMetin;
       }
       int yerTutucuIdx=sablonMetin.indexOf(yerTutucu);
       if(yerTutucuIdx<0){
           return sablonMetin;
       }
       return substringRange(sablonMetin,0,yerTutucuIdx)+giden+
           substringFrom(sablonMetin,yerTutucuIdx+yerTutucu.length());
   }

   /**
    * Repeats the first-match replacement until the text stops changing, and every pass searches
    * from the start again. The 100000-pass cap ends the loop when the replacement itself contains
    * the placeholder, which would otherwise keep changing the text.
    */
   public static String replaceAllRepeated(String sablonMetin,String yerTutucu,String giden){
        for(int iLoop=0;iLoop<100000;iLoop++){
            String yeniMetin=replaceFirstOccurrence(sablonMetin,yerTutucu,giden);
            if(isEqual(yeniMetin,sablonMetin)){
                break;
            }
            sablonMetin=yeniMetin;
        }
        return sablonMetin;
   }

   /**
    * Replaces every "${name}" with toText of the value. A null value becomes "", and a Double is
    * shown with the "#,##0.00" pattern.
    */
   public static String replacePlaceholder(String sablonMetin,String adText,Object deger){
        String yerTutucu="${"+adText+"}";
        return replaceAllRepeated(sablonMetin,yerTutucu,nullToEmpty(toText(deger)));
   }

    /**
     * Both substringBefore and substringAfter split at the first occurrence and give null for
     * empty input or a missing separator.
     */
    public static String substringBefore(String metin,String ayiraText){
       if(isEmpty(metin)||isEmpty(ayiraText)){
          return null;
       }
       int index1=metin.indexOf(ayiraText);
       if(index1<0){
          return null;
       }
       return substringRange(metin,0,index1);
   }

   public static String substringAfter(String metin,String ayiraText){
       if(isEmpty(metin)||isEmpty(ayiraText)){
          return null;
       }
       int index1=metin.indexOf(ayiraText);
       if(index1<0){
          return null;
       }
       return substringFrom(metin,index1+length(ayiraText));
   }
     
   public static boolean isDouble(Object nesne){
       if(nesne==null){
           return false;
       }else{
           return nesne instanceof Double;
       }
   }

   public static boolean isBigDecimal(Object nesne){
       if(nesne==null){
           return false;
       }else{
           return nesne instanceof BigDecimal;
       }
   }

   public static boolean isFloat(Object nesne){
       if(nesne==null){
           return false;
       }else{
           return nesne instanceof Float;
       }
   }

   /**
    * Groups Double, BigDecimal and Float; isIntegralType below groups Integer, Short, Byte, Long
    * and BigInteger.
    */
   public static boolean isDecimalType(Object nesne){
       return isDouble(nesne)||isBigDecimal(nesne)||isFloat(nesne);
   }

   public static boolean isIntegerObject(Object nesne){
       if(nesne==null){
           return false;
       }else{
           return (nesne instanceof Integer)||
               (nesne instanceof Short)||(nesne instanceof Byte);
       }
   }

   public static boolean isLongType(Object nesne){
       if(nesne==null){
           return false;
       }else{
           return (nesne instanceof Long)||
               (nesne instanceof BigInteger);
       }
   }

   public static boolean isIntegralType(Object nesne){
       return isIntegerObject(nesne)||isLongType(nesne);
   }

   public static boolean isString(Object nesne){
       if(nesne==null){
           return false;
       }else{
           return (nesne instanceof String);
       }
   }

   public static boolean isStringBuffer(Object nesne){
       if(nesne==null){
           return false;
       }else{
           return (nesne instanceof StringBuffer);
       }
   }

   public static boolean isCharacter(Object nesne)
   {
       if(nesne==null){
           return false;
       }else{
           return (nesne instanceof Character);
       }
   }

   /**
    * Counts String, StringBuffer and Character as text; StringBuilder matches none of them.
    */
   public static boolean isTextual(Object nesne){
       return isString(nesne)||isStringBuffer(nesne)||isCharacter(nesne);
   }

   /**
    * Timestamp and java.sql.Date are subclasses of java.util.Date, so they also pass this check.
    */
   public static boolean isDate(Object nesne){
       if(nesne==null){
           return false;
       }else{
           return (nesne instanceof java.util.Date);
       }
   }

   public static boolean isTimestamp(Object nesne){
       if(nesne==null){
           return false;
       }else{
           return (nesne instanceof Timestamp);
       }
   }

   /**
    * Walks up the getParent chain until a Frame is found; if the chain ends first, the result is
    * null.
    */
   public static Frame getParentFrame(Component component){
      if(component==null){
          return null;
      }else if(component instanceof Frame){
          return (Frame)component;
      }else{
          return getParentFrame(component.getParent());
      }
   }

   /**
    * Returns null once the process has started, without waiting for it to finish; otherwise it
    * returns an error text with the "[HATA]" prefix. Runtime.exec(String) splits the command at
    * whitespace.
    */
   public static String runProgram(String prog){
       if(isEmpty(prog)){
           return "[HATA]Program belirsiz!";
       }
       try{
           Runtime.getRuntime().exec(prog);
           return null;
       }catch(Exception hataNesne){
           return "[HATA]ExecProg-hata: "+hataNesne.getMessage();
       }
   }

   /**
    * Reads lines through FileStore, as a URL for "http:" and "file:" names and as a file path
    * otherwise. Blank lines and lines starting with '#' are skipped. A "[...]" line starts a
    * section, and its key keeps the brackets. Lines are split at the first '='; a key line before
    * any section is ignored, and a repeated key keeps its last value. Lines are not trimmed, and
    * linked maps keep the file order.
    */
   public static HashMap loadIniSections(String iniAd)throws IOException{
        HashMap sectionHMap=null;
        try{
            ArrayList aLst=null;
            if(iniAd!=null&&(iniAd.startsWith("http:")||iniAd.startsWith("file:"))){
                aLst=FileStore.getInstance().readUrlLines(iniAd);
            }else{
                aLst=FileStore.getInstance().readFileLines(iniAd);
            }
            if(aLst!=null){
                sectionHMap=new LinkedHashMap();
            }
            String sectionAd=null;
            for(int ipSira=0;aLst!=null&&ipSira<aLst.size();ipSira++){
                String satir=(String)aLst.get(ipSira);
                if(isEmpty(satir)||satir.startsWith("#")){
                   continue;
                }
                if(satir.startsWith("[")&&satir.endsWith("]")){
                     sectionAd=satir;
                     continue;
                }
                int esitIdx=satir.indexOf("=");
                if(esitIdx<0||sectionAd==null){
                    continue;
                }
                String keyAd=satir.substring(0,esitIdx);
                String keyDeger=satir.substring(
                        esitIdx+1);
                HashMap keyHMap=(HashMap)sectionHMap.get(sectionAd);
                if(keyHMap==null){
                   keyHMap=new LinkedHashMap();
                   sectionHMap.put(sectionAd,keyHMap);
                }
                keyHMap.put(keyAd,keyDeger);
            }
        }catch(Exception hataNesne){ 
            throw hataNesne;
        }
        return sectionHMap;
    }

   /**
    * The section name must include its brackets, as loadIniSections stores it, for example "[db]".
    */
   public static String getIniValue(HashMap sectionHMap,String sectionAd,
                                    String keyAd){
       if(sectionHMap==null){
           return null;
       }
       HashMap keyHMap=(HashMap)sectionHMap.get(sectionAd);
       if(keyHMap==null){
          return null;
       }
       return (String)keyHMap.get(keyAd);
   }

   public static String getOsName(){
      if(osAdi==null){
          osAdi=System.getProperty("os.name");
      }
      return osAdi;
  }

  /**
   * Compares the lower-cased OS name's start with "windows", once, and keeps the answer in
   * windowsMi.
   */
  public static boolean isWindows(){
      if(windowsMi<0){
        String osAdi=getOsName();
        if(isNotEmpty(osAdi)&&toLower(osAdi).startsWith(OS_WINDOWS)){
            windowsMi=1;
        }else{
            windowsMi=0;
        }
      }
      return windowsMi==1;
  }

  /**
   * Failures are swallowed and leave the field null, so the next call asks FileStore again.
   */
  public static String getDefaultBrowser(){
      if(browserAdi==null){
          try{
              browserAdi=FileStore.getInstance().getDefaultBrowser();
          }catch(Exception hataNesne){

          }
      }
      return browserAdi;
  }

  public static String findFirefoxPath(){
      String dosyaYol="C:/Program Files/Mozilla Firefox/"+BROWSER_FIREFOX+".exe";
      if(FileStore.getInstance().findFile(dosyaYol)==null){
          return null;
      }
      return dosyaYol;
  }

  /**
   * Case-sensitive substring checks in the order oracle, sqlserver, mysql; the first match wins,
   * and any other URL gives null.
   */
  public static String detectDatabaseType(String dbUrl){
      if(isEmpty(dbUrl)){
          return null;
      }
      if(dbUrl.indexOf("oracle")>=0){
          return AppUtils.DB_ORACLE;
      }else if(dbUrl.indexOf("sqlserver")>=0){
          return AppUtils.DB_SQL_SERVER;
      }else if(dbUrl.indexOf("mysql")>=0){
          return AppUtils.DB_MYSQL;
      }
      return null;
  }

  /**
   * An unset locale counts as Turkish, in line with getLocale's fallback.
   */
  public static boolean isTurkishLocale(){
      if(locale==null){
          return true;
      }
      return locale.equals(LOCALE_TR);
  }

  public static boolean isEnglishLocale(){
      if(locale==null){
          return false;
      }
      return locale.equals(AppUtils.LOCALE_EN);        
  }

  /**
   * Capitalizes the language code, so "tr" becomes "Tr".
   */
  public static String getLanguageCode(){
      Locale locale=getLocale();
      if(locale==null){
          return null;
      }
      return capitalize(locale.getLanguage());
  }

  /**
   * Splits on the literal separator and keeps empty pieces, so "a;;b" gives "a", "" and "b", and a
   * trailing separator adds a final "". The next search starts one character after the match, so
   * with a two-character separator such as "::" the second character begins the next piece. The
   * count stops at 99999 pieces.
   */
  public static Vector splitToVector(String metin,String ayiraText){
      Vector vector=new Vector();
      int index1=0;
      int parcaSay=0;
      while(parcaSay<99999){
          parcaSay++;
          int index2=metin.indexOf(ayiraText,index1);
          if(index2<0){
              vector.addElement(metin.substring(index1));
              break;
          }
          vector.addElement(metin.substring(index1,index2));
          index1=index2+1;
      }
      return vector;
  }
   
  /**
   * Class.newInstance needs an accessible no-argument constructor; failures reach the caller as
   * the declared exceptions.
   */
  public static Object newInstanceOf(String classAdi) throws
            ClassNotFoundException,IllegalAccessException,
         InstantiationException{
      Class sinif=Class.forName(classAdi);
      return sinif.newInstance();
  }

  public static Object newInstanceOrNull(String classAdi){
      try{
          return newInstanceOf(classAdi);
      }catch(Exception hataNesne){
          return null;
      }
  }

  /**
   * getMethod finds only public methods, including inherited ones, whose parameter types match
   * argTipler exactly. A null argument-type array means a method with no parameters.
   */
  public static Object invokeMethod(Object nesne,String metotAd,Object[] argNesneler,
                Class[] argTipler) throws IllegalAccessException,NoSuchMethodException,
                InvocationTargetException{
      if(nesne==null){
          return null;
      }
      if(metotAd==null){
          return null;
      }
      Method met=nesne.getClass().getMethod(metotAd,argTipler);
      if(met==null){
          return null;
      }
      return met.invoke(nesne,argNesneler);
  }

  /**
   * Each parameter type is the argument's runtime class, and a null argument counts as String. An
   * Integer argument therefore looks for an Integer parameter and will not find a method declared
   * with int or Object.
   */
  public static Object invokeMethod(Object nesne,String metotAd,Object[] argNesneler)
      throws IllegalAccessException,NoSuchMethodException,InvocationTargetException{
      Class[] argTipler=null;
      if(argNesneler!=null){
          argTipler=new Class[argNesneler.length];
          for(int i1=0;i1<argNesneler.length;i1++){
              if(argNesneler[i1]==null){
                  argTipler[i1]=String.class;
              }else{
                  argTipler[i1]=argNesneler[i1].getClass();
              }
          }
      }
      return invokeMethod(nesne,metotAd,argNesneler,argTipler);
  }

  public static Object invokeMethod(Object nesne,String metotAd) throws IllegalAccessException,
         NoSuchMethodException,InvocationTargetException{
    return invokeMethod(nesne,metotAd,null);
  }
  
  /**
   * Both values go through toInt, so non-numeric text counts as 0. The check fails when the record
   * number is not positive or the second value is smaller: "5","3" throws and "5","5" passes.
   */
  public static void validateReportLog(String kolonRaporKayitNo,
          String yer) throws Exception{
      int kayitNo=AppUtils.toInt(kolonRaporKayitNo);
      int yerNo=AppUtils.toInt(yer);
      if(kayitNo<=0||(yerNo<kayitNo)){
          throw new Exception("kontrolRaporLogKayit"+", "+
          "prm1:"+kolonRaporKayitNo+" ve prm2:"+yer+" gecersiz!");
      }      
  }
  
  /**
   * Returns at once when the text is null; otherwise sonSurum must be present or an exception is
   * thrown.
   */
  public static void validateRecord(Timestamp sonSurum,String surum,
          String sonKullanimTarihText)throws Exception{     
      if(sonKullanimTarihText==null){
          return;
      }
      if(sonSurum==null){
          throw new Exception("kayit."+"tanitimZaman"+" belirsiz!");
      }
  }
}
