/*
 * Stores the app's downloaded configuration files in an "application" folder, with a
 * "tradingMarkets" subfolder, under the base directory, and keeps related values in shared
 * preferences. The constructor creates the folders. The open methods return a stream on a
 * non-empty stored file or null, and their openAsset partners read the bundled copy under
 * "config/" in the assets. The write methods overwrite the stored file. Chart database files are
 * named by theme, or by account type when no theme is given, so a reader and a writer must pass
 * the same theme to reach the same file. The application config can fall back to a text copy kept
 * in preferences, and a stored timestamp decides whether downloaded data still counts as fresh.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldefen.core.config.application.FeatureTypeEnum;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

/**
 * Each instance holds the context, its preference store and the folder handles; creating one
 * touches the file system, because the constructor makes the folders.
 */
public class ConfigFileStore {
   public final Context context;
   public final SharedPreferences preferences;
   public final File baseDir;
   public final File applicationDir;
   public final File tradingMarketsDir;

   /**
    * Order matters here: applicationDir must exist before tradingMarketsDir is made inside it,
    * since ensureDirectory creates only one level.
    */
   public ConfigFileStore(Context context) {
      this.context = context;
      this.preferences = AppPreferences3.getSharedPreferences(context);
      this.baseDir = AppDirs.getBaseDir(context);
      this.applicationDir = new File(this.baseDir, "application");
      ensureDirectory(this.applicationDir);
      this.tradingMarketsDir = new File(this.applicationDir, "tradingMarkets");
      ensureDirectory(this.tradingMarketsDir);
   }

   /**
    * Uses mkdir, not mkdirs, so the parent must already exist; the boolean result of mkdir is
    * ignored, so a failure shows up only later, when a write into the folder throws.
    */
   public static void ensureDirectory(File file) {
      if(!file.exists()) {
         file.mkdir();
      }
   }

   /**
    * Returns demo_chart_database.xml when there is no account, the account is a demo, or it has no
    * user id. Otherwise the feature type string is compared with the enum names, giving terminal_
    * or premium_, and free_ for any other type. For example, a non-demo account with a user id and
    * feature type PREMIUM gives premium_chart_database.xml.
    */
   public static String chartDatabaseFileName() {
      UserAccount account = AppContext.getInstance().getCurrentAccount();
      if(account != null && !account.isDemo() && account.getUserId() != null) {
         if(account.getFeatureType().equals(FeatureTypeEnum.TERMINAL.toString())) {
            return "terminal_" + "chart_database.xml";
         } else {
            return account.getFeatureType().equals(FeatureTypeEnum.PREMIUM.toString())?"premium_" + "chart_database.xml":"free_" + "chart_database.xml";
         }
      } else {
         return "demo_" + "chart_database.xml";
      }
   }

   /**
    * Returns null both when the file is missing and when it has zero bytes, so callers treat an
    * empty file the same as none; the caller must close a returned stream.
    */
   public static InputStream openNonEmptyFile(File file) throws FileNotFoundException {
      return file.exists() && file.length() > 0L?new FileInputStream(file):null;
   }

   /**
    * File.length() returns 0 for a missing file, so this check already screens out absent files
    * before openNonEmptyFile repeats the existence test.
    */
   public static InputStream openNonEmptyChild(File parent, String name) throws FileNotFoundException {
      File file = new File(parent, name);
      return file.length() > 0L?openNonEmptyFile(file):null;
   }

   /**
    * Returns a fixed JSON text with a top-level "r" set to "0" and a "v" array of objects, each
    * holding an upper-case country name in "n" and a two-letter code in "c"; non-ASCII letters are
    * written as Java Unicode escapes, so the string holds the real characters.
    */
   public static String countriesJson() {
      return "{\"r\":\"0\",\"v\":[{\"n\":\"AFGHANISTAN\",\"c\":\"AF\"},{\"n\":\"\u00c5LAND ISLANDS\",\"c\":\"AX\"},{\"n\":\"ALBANIA\",\"c\":\"AL\"},{\"n\":\"ALGERIA\",\"c\":\"DZ\"},{\"n\":\"AMERICAN SAMOA\",\"c\":\"AS\"},{\"n\":\"ANDORRA\",\"c\":\"AD\"},{\"n\":\"ANGOLA\",\"c\":\"AO\"},{\"n\":\"ANGUILLA\",\"c\":\"AI\"},{\"n\":\"ANTARCTICA\",\"c\":\"AQ\"},{\"n\":\"ANTIGUA AND BARBUDA\",\"c\":\"AG\"},{\"n\":\"ARGENTINA\",\"c\":\"AR\"},{\"n\":\"ARMENIA\",\"c\":\"AM\"},{\"n\":\"ARUBA\",\"c\":\"AW\"},{\"n\":\"AUSTRALIA\",\"c\":\"AU\"},{\"n\":\"AUSTRIA\",\"c\":\"AT\"},{\"n\":\"AZERBAIJAN\",\"c\":\"AZ\"},{\"n\":\"BAHAMAS\",\"c\":\"BS\"},{\"n\":\"BAHRAIN\",\"c\":\"BH\"},{\"n\":\"BANGLADESH\",\"c\":\"BD\"},{\"n\":\"BARBADOS\",\"c\":\"BB\"},{\"n\":\"BELARUS\",\"c\":\"BY\"},{\"n\":\"BELGIUM\",\"c\":\"BE\"},{\"n\":\"BELIZE\",\"c\":\"BZ\"},{\"n\":\"BENIN\",\"c\":\"BJ\"},{\"n\":\"BERMUDA\",\"c\":\"BM\"},{\"n\":\"BHUTAN\",\"c\":\"BT\"},{\"n\":\"BOLIVIA, PLURINATIONAL STATE OF\",\"c\":\"BO\"},{\"n\":\"BONAIRE, SINT EUSTATIUS AND SABA\",\"c\":\"BQ\"},{\"n\":\"BOSNIA AND HERZEGOVINA\",\"c\":\"BA\"},{\"n\":\"BOTSWANA\",\"c\":\"BW\"},{\"n\":\"BOUVET ISLAND\",\"c\":\"BV\"},{\"n\":\"BRAZIL\",\"c\":\"BR\"},{\"n\":\"BRITISH INDIAN OCEAN TERRITORY\",\"c\":\"IO\"},{\"n\":\"BRUNEI DARUSSALAM\",\"c\":\"BN\"},{\"n\":\"BULGARIA\",\"c\":\"BG\"},{\"n\":\"BURKINA FASO\",\"c\":\"BF\"},{\"n\":\"BURUNDI\",\"c\":\"BI\"},{\"n\":\"CAMBODIA\",\"c\":\"KH\"},{\"n\":\"CAMEROON\",\"c\":\"CM\"},{\"n\":\"CANADA\",\"c\":\"CA\"},{\"n\":\"CAPE VERDE\",\"c\":\"CV\"},{\"n\":\"CAYMAN ISLANDS\",\"c\":\"KY\"},{\"n\":\"CENTRAL AFRICAN REPUBLIC\",\"c\":\"CF\"},{\"n\":\"CHAD\",\"c\":\"TD\"},{\"n\":\"CHILE\",\"c\":\"CL\"},{\"n\":\"CHINA\",\"c\":\"CN\"},{\"n\":\"CHRISTMAS ISLAND\",\"c\":\"CX\"},{\"n\":\"COCOS (KEELING) ISLANDS\",\"c\":\"CC\"},{\"n\":\"COLOMBIA\",\"c\":\"CO\"},{\"n\":\"COMOROS\",\"c\":\"KM\"},{\"n\":\"CONGO\",\"c\":\"CG\"},{\"n\":\"CONGO, THE DEMOCRATIC REPUBLIC OF THE\",\"c\":\"CD\"},{\"n\":\"COOK ISLANDS\",\"c\":\"CK\"},{\"n\":\"COSTA RICA\",\"c\":\"CR\"},{\"n\":\"C\u00d4TE D\'IVOIRE\",\"c\":\"CI\"},{\"n\":\"CROATIA\",\"c\":\"HR\"},{\"n\":\"CUBA\",\"c\":\"CU\"},{\"n\":\"CURA\u00c7AO\",\"c\":\"CW\"},{\"n\":\"CYPRUS\",\"c\":\"CY\"},{\"n\":\"CZECH REPUBLIC\",\"c\":\"CZ\"},{\"n\":\"DENMARK\",\"c\":\"DK\"},{\"n\":\"DJIBOUTI\",\"c\":\"DJ\"},{\"n\":\"DOMINICA\",\"c\":\"DM\"},{\"n\":\"DOMINICAN REPUBLIC\",\"c\":\"DO\"},{\"n\":\"ECUADOR\",\"c\":\"EC\"},{\"n\":\"EGYPT\",\"c\":\"EG\"},{\"n\":\"EL SALVADOR\",\"c\":\"SV\"},{\"n\":\"EQUATORIAL GUINEA\",\"c\":\"GQ\"},{\"n\":\"ERITREA\",\"c\":\"ER\"},{\"n\":\"ESTONIA\",\"c\":\"EE\"},{\"n\":\"ETHIOPIA\",\"c\":\"ET\"},{\"n\":\"FALKLAND ISLANDS (MALVINAS)\",\"c\":\"FK\"},{\"n\":\"FAROE ISLANDS\",\"c\":\"FO\"},{\"n\":\"FIJI\",\"c\":\"FJ\"},{\"n\":\"FINLAND\",\"c\":\"FI\"},{\"n\":\"FRANCE\",\"c\":\"FR\"},{\"n\":\"FRENCH GUIANA\",\"c\":\"GF\"},{\"n\":\"FRENCH POLYNESIA\",\"c\":\"PF\"},{\"n\":\"FRENCH SOUTHERN TERRITORIES\",\"c\":\"TF\"},{\"n\":\"GABON\",\"c\":\"GA\"},{\"n\":\"GAMBIA\",\"c\":\"GM\"},{\"n\":\"GEORGIA\",\"c\":\"GE\"},{\"n\":\"GERMANY\",\"c\":\"DE\"},{\"n\":\"GHANA\",\"c\":\"GH\"},{\"n\":\"GIBRALTAR\",\"c\":\"GI\"},{\"n\":\"GREECE\",\"c\":\"GR\"},{\"n\":\"GREENLAND\",\"c\":\"GL\"},{\"n\":\"GRENADA\",\"c\":\"GD\"},{\"n\":\"GUADELOUPE\",\"c\":\"GP\"},{\"n\":\"GUAM\",\"c\":\"GU\"},{\"n\":\"GUATEMALA\",\"c\":\"GT\"},{\"n\":\"GUERNSEY\",\"c\":\"GG\"},{\"n\":\"GUINEA\",\"c\":\"GN\"},{\"n\":\"GUINEA-BISSAU\",\"c\":\"GW\"},{\"n\":\"GUYANA\",\"c\":\"GY\"},{\"n\":\"HAITI\",\"c\":\"HT\"},{\"n\":\"HEARD ISLAND AND MCDONALD ISLANDS\",\"c\":\"HM\"},{\"n\":\"HOLY SEE (VATICAN CITY STATE)\",\"c\":\"VA\"},{\"n\":\"HONDURAS\",\"c\":\"HN\"},{\"n\":\"HONG KONG\",\"c\":\"HK\"},{\"n\":\"HUNGARY\",\"c\":\"HU\"},{\"n\":\"ICELAND\",\"c\":\"IS\"},{\"n\":\"INDIA\",\"c\":\"IN\"},{\"n\":\"INDONESIA\",\"c\":\"ID\"},{\"n\":\"IRAN, ISLAMIC REPUBLIC OF\",\"c\":\"IR\"},{\"n\":\"IRAQ\",\"c\":\"IQ\"},{\"n\":\"IRELAND\",\"c\":\"IE\"},{\"n\":\"ISLE OF MAN\",\"c\":\"IM\"},{\"n\":\"ISRAEL\",\"c\":\"IL\"},{\"n\":\"ITALY\",\"c\":\"IT\"},{\"n\":\"JAMAICA\",\"c\":\"JM\"},{\"n\":\"JAPAN\",\"c\":\"JP\"},{\"n\":\"JERSEY\",\"c\":\"JE\"},{\"n\":\"JORDAN\",\"c\":\"JO\"},{\"n\":\"KAZAKHSTAN\",\"c\":\"KZ\"},{\"n\":\"KENYA\",\"c\":\"KE\"},{\"n\":\"KIRIBATI\",\"c\":\"KI\"},{\"n\":\"KOREA, DEMOCRATIC PEOPLE\'S REPUBLIC OF\",\"c\":\"KP\"},{\"n\":\"KOREA, REPUBLIC OF\",\"c\":\"KR\"},{\"n\":\"KOSOVO\",\"c\":\"XK\"},{\"n\":\"KUWAIT\",\"c\":\"KW\"},{\"n\":\"KYRGYZSTAN\",\"c\":\"KG\"},{\"n\":\"LAO PEOPLE\'S DEMOCRATIC REPUBLIC\",\"c\":\"LA\"},{\"n\":\"LATVIA\",\"c\":\"LV\"},{\"n\":\"LEBANON\",\"c\":\"LB\"},{\"n\":\"LESOTHO\",\"c\":\"LS\"},{\"n\":\"LIBERIA\",\"c\":\"LR\"},{\"n\":\"LIBYA\",\"c\":\"LY\"},{\"n\":\"LIECHTENSTEIN\",\"c\":\"LI\"},{\"n\":\"LITHUANIA\",\"c\":\"LT\"},{\"n\":\"LUXEMBOURG\",\"c\":\"LU\"},{\"n\":\"MACAO\",\"c\":\"MO\"},{\"n\":\"MACEDONIA, THE FORMER YUGOSLAV REPUBLIC OF\",\"c\":\"MK\"},{\"n\":\"MADAGASCAR\",\"c\":\"MG\"},{\"n\":\"MALAWI\",\"c\":\"MW\"},{\"n\":\"MALAYSIA\",\"c\":\"MY\"},{\"n\":\"MALDIVES\",\"c\":\"MV\"},{\"n\":\"MALI\",\"c\":\"ML\"},{\"n\":\"MALTA\",\"c\":\"MT\"},{\"n\":\"MARSHALL ISLANDS\",\"c\":\"MH\"},{\"n\":\"MARTINIQUE\",\"c\":\"MQ\"},{\"n\":\"MAURITANIA\",\"c\":\"MR\"},{\"n\":\"MAURITIUS\",\"c\":\"MU\"},{\"n\":\"MAYOTTE\",\"c\":\"YT\"},{\"n\":\"MEXICO\",\"c\":\"MX\"},{\"n\":\"MICRONESIA, FEDERATED STATES OF\",\"c\":\"FM\"},{\"n\":\"MOLDOVA, REPUBLIC OF\",\"c\":\"MD\"},{\"n\":\"MONACO\",\"c\":\"MC\"},{\"n\":\"MONGOLIA\",\"c\":\"MN\"},{\"n\":\"MONTENEGRO\",\"c\":\"ME\"},{\"n\":\"MONTSERRAT\",\"c\":\"MS\"},{\"n\":\"MOROCCO\",\"c\":\"MA\"},{\"n\":\"MOZAMBIQUE\",\"c\":\"MZ\"},{\"n\":\"MYANMAR\",\"c\":\"MM\"},{\"n\":\"NAMIBIA\",\"c\":\"NA\"},{\"n\":\"NAURU\",\"c\":\"NR\"},{\"n\":\"NEPAL\",\"c\":\"NP\"},{\"n\":\"NETHERLANDS\",\"c\":\"NL\"},{\"n\":\"NEW CALEDONIA\",\"c\":\"NC\"},{\"n\":\"NEW ZEALAND\",\"c\":\"NZ\"},{\"n\":\"NICARAGUA\",\"c\":\"NI\"},{\"n\":\"NIGER\",\"c\":\"NE\"},{\"n\":\"NIGERIA\",\"c\":\"NG\"},{\"n\":\"NIUE\",\"c\":\"NU\"},{\"n\":\"NORFOLK ISLAND\",\"c\":\"NF\"},{\"n\":\"NORTHERN MARIANA ISLANDS\",\"c\":\"MP\"},{\"n\":\"NORWAY\",\"c\":\"NO\"},{\"n\":\"OMAN\",\"c\":\"OM\"},{\"n\":\"PAKISTAN\",\"c\":\"PK\"},{\"n\":\"PALAU\",\"c\":\"PW\"},{\"n\":\"PALESTINIAN TERRITORY, OCCUPIED\",\"c\":\"PS\"},{\"n\":\"PANAMA\",\"c\":\"PA\"},{\"n\":\"PAPUA NEW GUINEA\",\"c\":\"PG\"},{\"n\":\"PARAGUAY\",\"c\":\"PY\"},{\"n\":\"PERU\",\"c\":\"PE\"},{\"n\":\"PHILIPPINES\",\"c\":\"PH\"},{\"n\":\"PITCAIRN\",\"c\":\"PN\"},{\"n\":\"POLAND\",\"c\":\"PL\"},{\"n\":\"PORTUGAL\",\"c\":\"PT\"},{\"n\":\"PUERTO RICO\",\"c\":\"PR\"},{\"n\":\"QATAR\",\"c\":\"QA\"},{\"n\":\"R\u00c9UNION\",\"c\":\"RE\"},{\"n\":\"ROMANIA\",\"c\":\"RO\"},{\"n\":\"RUSSIAN FEDERATION\",\"c\":\"RU\"},{\"n\":\"RWANDA\",\"c\":\"RW\"},{\"n\":\"SAINT BARTH\u00c9LEMY\",\"c\":\"BL\"},{\"n\":\"SAINT HELENA, ASCENSION AND TRISTAN DA CUNHA\",\"c\":\"SH\"},{\"n\":\"SAINT KITTS AND NEVIS\",\"c\":\"KN\"},{\"n\":\"SAINT LUCIA\",\"c\":\"LC\"},{\"n\":\"SAINT MARTIN (FRENCH PART)\",\"c\":\"MF\"},{\"n\":\"SAINT PIERRE AND MIQUELON\",\"c\":\"PM\"},{\"n\":\"SAINT VINCENT AND THE GRENADINES\",\"c\":\"VC\"},{\"n\":\"SAMOA\",\"c\":\"WS\"},{\"n\":\"SAN MARINO\",\"c\":\"SM\"},{\"n\":\"SAO TOME AND PRINCIPE\",\"c\":\"ST\"},{\"n\":\"SAUDI ARABIA\",\"c\":\"SA\"},{\"n\":\"SENEGAL\",\"c\":\"SN\"},{\"n\":\"SERBIA\",\"c\":\"RS\"},{\"n\":\"SEYCHELLES\",\"c\":\"SC\"},{\"n\":\"SIERRA LEONE\",\"c\":\"SL\"},{\"n\":\"SINGAPORE\",\"c\":\"SG\"},{\"n\":\"SINT MAARTEN (DUTCH PART)\",\"c\":\"SX\"},{\"n\":\"SLOVAKIA\",\"c\":\"SK\"},{\"n\":\"SLOVENIA\",\"c\":\"SI\"},{\"n\":\"SOLOMON ISLANDS\",\"c\":\"SB\"},{\"n\":\"SOMALIA\",\"c\":\"SO\"},{\"n\":\"SOUTH AFRICA\",\"c\":\"ZA\"},{\"n\":\"SOUTH GEORGIA AND THE SOUTH SANDWICH ISLANDS\",\"c\":\"GS\"},{\"n\":\"SOUTH SUDAN\",\"c\":\"SS\"},{\"n\":\"SPAIN\",\"c\":\"ES\"},{\"n\":\"SRI LANKA\",\"c\":\"LK\"},{\"n\":\"SUDAN\",\"c\":\"SD\"},{\"n\":\"SURINAME\",\"c\":\"SR\"},{\"n\":\"SVALBARD AND JAN MAYEN\",\"c\":\"SJ\"},{\"n\":\"SWAZILAND\",\"c\":\"SZ\"},{\"n\":\"SWEDEN\",\"c\":\"SE\"},{\"n\":\"SWITZERLAND\",\"c\":\"CH\"},{\"n\":\"SYRIAN ARAB REPUBLIC\",\"c\":\"SY\"},{\"n\":\"TAIWAN\",\"c\":\"TW\"},{\"n\":\"TAJIKISTAN\",\"c\":\"TJ\"},{\"n\":\"TANZANIA, UNITED REPUBLIC OF\",\"c\":\"TZ\"},{\"n\":\"THAILAND\",\"c\":\"TH\"},{\"n\":\"TIMOR-LESTE\",\"c\":\"TL\"},{\"n\":\"TOGO\",\"c\":\"TG\"},{\"n\":\"TOKELAU\",\"c\":\"TK\"},{\"n\":\"TONGA\",\"c\":\"TO\"},{\"n\":\"TRINIDAD AND TOBAGO\",\"c\":\"TT\"},{\"n\":\"TUNISIA\",\"c\":\"TN\"},{\"n\":\"TURKEY\",\"c\":\"TR\"},{\"n\":\"TURKMENISTAN\",\"c\":\"TM\"},{\"n\":\"TURKS AND CAICOS ISLANDS\",\"c\":\"TC\"},{\"n\":\"TUVALU\",\"c\":\"TV\"},{\"n\":\"UGANDA\",\"c\":\"UG\"},{\"n\":\"UKRAINE\",\"c\":\"UA\"},{\"n\":\"UNITED ARAB EMIRATES\",\"c\":\"AE\"},{\"n\":\"UNITED KINGDOM\",\"c\":\"GB\"},{\"n\":\"UNITED STATES\",\"c\":\"US\"},{\"n\":\"UNITED STATES MINOR OUTLYING ISLANDS\",\"c\":\"UM\"},{\"n\":\"URUGUAY\",\"c\":\"UY\"},{\"n\":\"UZBEKISTAN\",\"c\":\"UZ\"},{\"n\":\"VANUATU\",\"c\":\"VU\"},{\"n\":\"VENEZUELA, BOLIVARIAN REPUBLIC OF\",\"c\":\"VE\"},{\"n\":\"VIET NAM\",\"c\":\"VN\"},{\"n\":\"VIRGIN ISLANDS, BRITISH\",\"c\":\"VG\"},{\"n\":\"VIRGIN ISLANDS, U.S.\",\"c\":\"VI\"},{\"n\":\"WALLIS AND FUTUNA\",\"c\":\"WF\"},{\"n\":\"WESTERN SAHARA\",\"c\":\"EH\"},{\"n\":\"YEMEN\",\"c\":\"YE\"},{\"n\":\"ZAMBIA\",\"c\":\"ZM\"},{\"n\":\"ZIMBABWE\",\"c\":\"ZW\"}]}";
   }

   /**
    * With no stored date this stamps the current time and returns true. Otherwise the stored date
    * plus threshold is the deadline, and the data is fresh until that deadline has passed; a
    * deadline exactly equal to now still counts as fresh. For example, stored 09:00 with threshold
    * 24 gives a deadline of 09:00 the next day, so a call at 10:00 the next day returns false.
    * Being a byte, threshold ranges from -128 to 127 hours.
    */
   public boolean isApplicationDataFresh(byte threshold) {
      Date date = this.getApplicationDate();
      Date now = new Date();
      if(date == null) {
         this.setApplicationDate(now);
         return true;
      } else {
         // threshold is counted in hours (Calendar.HOUR_OF_DAY)
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(date);
         // Adding hours rolls over days and months as needed: a threshold of 30 from 20:00 lands
         // at 02:00 two days later.
         calendar.add(11, threshold);
         Date deadline = calendar.getTime();
         if(deadline.compareTo(now) < 0) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Reads only the stored copy and returns null when it is missing or empty; a caller can then
    * use openAssetChartDatabase with the same theme, which resolves the same file name.
    */
   public InputStream openChartDatabase(String theme) throws FileNotFoundException {
      String fileName = chartDatabaseFileNameForTheme(theme);
      return openNonEmptyChild(this.applicationDir, fileName);
   }

   public InputStream openAssetChartDatabase(String theme) throws IOException {
      String fileName = chartDatabaseFileNameForTheme(theme);
      // AssetManager.open throws an IOException when the bundled file does not exist, unlike the
      // stored-file readers, which return null.
      InputStream stream = this.context.getAssets().open("config/" + fileName);
      System.out.println("ASSET: config/" + fileName);
      return stream;
   }

   /**
    * A null theme takes its name from the account type, and each listed theme gets its own file.
    * Any other non-null theme, an empty string included, falls back to plain chart_database.xml
    * with no account prefix. Matching uses equals, so case and spacing must be exact, including
    * the one listed name that contains a space.
    */
   public final String chartDatabaseFileNameForTheme(String theme) {
      String base = theme == null?chartDatabaseFileName():"chart_database.xml";
      if("Black".equals(theme)) {
         return "chart_database_Black.xml";
      } else if("White".equals(theme)) {
         return "chart_database_White.xml";
      } else if("Blue".equals(theme)) {
         return "chart_database_Blue.xml";
      } else if("Gray".equals(theme)) {
         return "chart_database_Gray.xml";
      } else if("NetStationDark".equals(theme)) {
         return "chart_database_NetStationDark.xml";
      } else if("CFH".equals(theme)) {
         return "chart_database_CFH.xml";
      } else if("EFX".equals(theme)) {
         return "chart_database_EFX.xml";
      } else if("StoneEdge".equals(theme)) {
         return "chart_database_StoneEdge.xml";
      } else if("Mocaz".equals(theme)) {
         return "chart_database_Mocaz.xml";
      } else if("DirectFX".equals(theme)) {
         return "chart_database_DirectFX.xml";
      } else if("VantageFX".equals(theme)) {
         return "chart_database_DirectFX.xml";
      } else if("Markets Direct".equals(theme)) {
         return "chart_database_MarketsDirect.xml";
      } else if("NoorLight".equals(theme)) {
         return "chart_database_NoorLight.xml";
      } else {
          return "NoorDark".equals(theme) ? "chart_database_NoorDark.xml" : base;
      }
   }

   /**
    * Prefers the stored file and tries the preference backup only when that file is missing or
    * empty, so the result is null only when both are absent or blank.
    */
   public InputStream openApplicationConfig() throws FileNotFoundException {
      InputStream stream = openNonEmptyChild(this.applicationDir, "applicationConfigFile.xml");
      if(stream == null) {
         // fall back to the copy kept in the preferences
         stream = openPreferenceStream("CONFIG_GLOBALS_BACKUP");
      }

      return stream;
   }

   public InputStream openAssetApplicationConfig() throws IOException {
      InputStream stream = this.context.getAssets().open("config/" + "applicationConfigFile.xml");
      System.out.println("ASSET: config/" + "applicationConfigFile.xml");
      return stream;
   }

   /**
    * Returns null for a missing or blank value, as judged by StringUtils2.isBlank; otherwise the
    * text is encoded with the platform default charset.
    */
   public final InputStream openPreferenceStream(String key) {
      String content = this.preferences.getString(key, null);
      return !StringUtils2.isBlank(content)?new ByteArrayInputStream(content.getBytes()):null;
   }

   /**
    * Returns the string last saved by setLastModifiedDate, or null if none has been saved.
    */
   public String getLastModifiedDate() {
      return this.preferences.getString("last_modified_date", null);
   }

   /**
    * A value of 0 doubles as the absent marker, so a date stored at exactly the epoch reads back
    * as null, and isApplicationDataFresh would then restamp it.
    */
   public final Date getApplicationDate() {
      long time = this.preferences.getLong("application_date", 0L);
      return time == 0L?null:new Date(time);
   }

   public final SharedPreferences getPreferences() {
      return this.preferences;
   }

   /**
    * Follows the same null-on-missing-or-empty rule as the other stored-file readers, but has no
    * preference fallback.
    */
   public InputStream openScreencastVideo() throws FileNotFoundException {
      return openNonEmptyChild(this.applicationDir, "screencast_video.xml");
   }

   public InputStream openAssetScreencastVideo() throws IOException {
      InputStream stream = this.context.getAssets().open("config/" + "screencast_video.xml");
      System.out.println("ASSET: config/" + "screencast_video.xml");
      return stream;
   }

   /**
    * With the key removed, the next isApplicationDataFresh call reports fresh and stamps a new
    * date; commit writes synchronously, so the removal is saved when this returns.
    */
   public void clearApplicationDate() {
      SharedPreferences.Editor editor = this.getPreferences().edit();
      editor.remove("application_date");
      editor.commit();
   }

   /**
    * Overwrites any existing file under the theme's resolved name, encoding the text with the
    * platform default charset. The folder must already exist, which the constructor arranges, and
    * the stream is closed in finally even when the write fails.
    */
   public void writeChartDatabase(String body, String theme) throws IOException {
      String fileName = chartDatabaseFileNameForTheme(theme);
      File file = new File(this.applicationDir, fileName);
      FileOutputStream out = new FileOutputStream(file);

      try {
         out.write(body.getBytes());
      } finally {
         out.close();
      }

   }

   /** Downloads the chart database at the address and stores it as the theme's file. */
   public void downloadChartDatabase(String url, String theme) throws IOException {
      // The whole body is buffered in memory before anything is written, so a failure while
      // reading leaves the existing file unchanged.
      InputStream in = new java.net.URL(url).openStream();
      try {
         java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
         byte[] buffer = new byte[8192];
         // read returns -1 at end of stream, which ends the loop; with a non-empty buffer it does
         // not return 0.
         for(int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            body.write(buffer, 0, n);
         }
         // toString decodes the bytes with the platform default charset, and writeChartDatabase
         // encodes them again the same way.
         writeChartDatabase(body.toString(), theme);
      } finally {
         in.close();
      }
   }

   /**
    * The file holds whatever ConfigParser.serializeConfig produces, and openApplicationConfig
    * reads it back as a raw stream; the preference backup is not updated here.
    */
   public void writeApplicationConfig(AppConfig config) throws IOException {
      String body = ConfigParser.serializeConfig(config);
      File file = new File(this.applicationDir, "applicationConfigFile.xml");
      FileOutputStream out = new FileOutputStream(file);

      try {
         out.write(body.getBytes());
      } finally {
         out.close();
      }

   }

   /**
    * apply saves asynchronously, unlike the date methods, which use commit; the new value is
    * visible to getLastModifiedDate at once.
    */
   public void setLastModifiedDate(String lastModifiedDate) {
      SharedPreferences prefs = this.getPreferences();
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("last_modified_date", lastModifiedDate);
      editor.apply();
   }

   /**
    * Stored as epoch milliseconds, so a null date throws NullPointerException; commit blocks until
    * the value is written.
    */
   public final void setApplicationDate(Date applicationDate) {
      SharedPreferences.Editor editor = this.getPreferences().edit();
      editor.putLong("application_date", applicationDate.getTime());
      editor.commit();
   }

   /**
    * Converts the tree with ScreencastXmlWriter.toXml and overwrites screencast_video.xml, which
    * openScreencastVideo reads back; close runs in finally.
    */
   public void writeScreencastVideo(TreeNode root) throws IOException {
      String body = ScreencastXmlWriter.toXml(root);
      File file = new File(this.applicationDir, "screencast_video.xml");
      FileOutputStream out = new FileOutputStream(file);

      try {
         out.write(body.getBytes());
      } finally {
         out.close();
      }

   }
}
