/*
 * Builds an about and support screen. When its view is created it collects the app name with a
 * version string read by reflection, every usable pair from /system/build.prop, several static
 * build fields, CPU feature data and cpuinfo entries. Each item is shown as a TextView in
 * cpuContainer and the same text is appended to reportText, which ends with a prompt asking the
 * user to describe their problem. It also sets clickable license texts and fills a plugin list
 * from the application's service-client bindings, sizing that list to its rows. As an Observer,
 * update() turns update-status strings into message codes for its Handler, and two static decoders
 * rebuild name strings from static char tables.
 */
package app.core;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

import io.vov.vitamio.utils.CPU;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public final class AboutFragment
  extends Fragment implements Observer
{

  /**
   * Source for decodeString, which copies a slice starting at keys[0] with length keys[1].
   */
  private static char[] encodedCharsA = {};
  /**
   * Square lookup table for decodeChars, indexed as row * xorKey + column.
   */
  private static char[] encodedCharsB = {};
  /**
   * Read by decodeChars as the table's column count, not as an XOR operand; with 6 the cell at row
   * 2, column 3 is table[15].
   */
  private static char xorKey = 6;
  /**
   * Points at the fragment whose view is live; set in onViewCreated and cleared in onDestroy, so
   * it is null before the first view and after destruction.
   */
  public static AboutFragment instance = null;
  LinearLayout cpuContainer;
  PluginAdapter pluginAdapter;
  ListView pluginList;
  /**
   * Plain-text report built in onViewCreated with CRLF line ends; it is reset there first so a
   * recreated view does not repeat lines.
   */
  String reportText = "";
  /**
   * update() posts codes 1 to 5 here, so the UI reaction runs through this handler's message queue
   * rather than on the notifying thread.
   */
  private final Handler handler = new UpdateHandler(this);
  TextView updateCheckView;

  /**
   * Reads the file line by line into an insertion-ordered map, so entries keep file order and a
   * repeated key keeps its first position but takes the last value.
   */
  private static LinkedHashMap<String, String> readBuildProp()
  {
    LinkedHashMap<String, String> properties = new LinkedHashMap<String, String>();
    File buildPropFile = new File("/system/build.prop");
    try
    {
      BufferedReader reader = new BufferedReader(new FileReader(buildPropFile));
      for (;;)
      {
        String line = reader.readLine();
        if (line == null) {
          break;
        }
        // Only lines that split into exactly two parts are kept: "a=b=c" gives three parts and
        // "key=" gives one, because split drops trailing empty strings, while "=v" is kept with an
        // empty key.
        if (line.contains("=")) {
          String[] parts = line.split("=");
          if (parts.length == 2) {
            properties.put(parts[0], parts[1]);
          }
        }
      }
      reader.close();
    }
    catch (IOException ignored) {}
    return properties;
  }

  @Override
  public final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.drararen_about_fragment, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle)
  {
    try
    {
      reportText = "";
      // The static reference is published before any setup, so other code can reach this fragment
      // while the rest of this method runs.
      instance = this;
      TextView aboutView = view.findViewById(R.id.about);
      cpuContainer = view.findViewById(R.id.cpuContainer);
      String appVersion = "";
      try
      {
        // The app name comes from the vitamio library's resources and is followed by a space,
        // giving the shape "name value".
        StringBuilder builder = new StringBuilder().append(getResources().getString(io.vov.vitamio.R.string.app_name)).append(" ");
        PackageManager packageManager = getActivity().getPackageManager();
        String packageName = getActivity().getPackageName();
        Object packageInfo;
        try
        {
          // Resolves a method by name that takes a String and an int, and invokes it on the
          // package manager with this package name and 0.
          packageInfo = Class.forName(decodeString(false, new byte[0], new int[0]).intern()).getMethod(decodeChars((byte)44, 14, "".toCharArray()).intern(), String.class, int.class).invoke(packageManager, packageName, 0);
        }
        catch (Throwable reflectionError)
        {
          // Unwraps the reflection wrapper so that a NameNotFoundException from the invoked method
          // reaches the catch below; any other cause goes to the outer catch.
          throw reflectionError.getCause();
        }
        // Reads a named String field from the returned object and appends it after the app name.
        appVersion = builder.append((String)Class.forName(decodeString(true, new byte[0], new int[0]).intern()).getField(decodeChars((byte)52, 11, "".toCharArray()).intern()).get(packageInfo)).toString();
      }
      catch (PackageManager.NameNotFoundException ignored) {}
      reportText = (reportText + appVersion + "\r\n");
      Iterator<Map.Entry<String, String>> iterator = readBuildProp().entrySet().iterator();
      while (iterator.hasNext())
      {
        Map.Entry<String, String> property = iterator.next();
        reportText = (reportText + property.getKey() + " : " + property.getValue() + "\r\n");
        TextView propertyView = new TextView(getActivity());
        propertyView.setText(property.getKey() + " : " + property.getValue());
        cpuContainer.addView(propertyView);
      }
      reportText += "";
      TextView brandView = new TextView(getActivity());
      // Each device line reads a static String field from a class resolved by name, using a null
      // receiver. Each value is fetched twice, once for the view and once for the report, so the
      // screen and the report list the same lines in the same order.
      brandView.setText("BRAND: " + (String)Class.forName(decodeChars((byte)74, 16, "".toCharArray()).intern()).getField(decodeChars((byte)66, 5, "".toCharArray()).intern()).get(null));
      reportText += "BRAND: " + (String)Class.forName(decodeChars((byte)74, 16, "".toCharArray()).intern()).getField(decodeChars((byte)66, 5, "".toCharArray()).intern()).get(null) + "\r\n";
      cpuContainer.addView(brandView);
      TextView firstFieldView = new TextView(getActivity());
      firstFieldView.setText("" + (String)Class.forName(decodeChars((byte)74, 16, "".toCharArray()).intern()).getField(decodeString(true, new byte[0], new int[0]).intern()).get(null));
      reportText += "" + (String)Class.forName(decodeChars((byte)74, 16, "".toCharArray()).intern()).getField(decodeString(true, new byte[0], new int[0]).intern()).get(null) + "\r\n";
      cpuContainer.addView(firstFieldView);
      TextView secondFieldView = new TextView(getActivity());
      secondFieldView.setText("" + (String)Class.forName(decodeChars((byte)74, 16, "".toCharArray()).intern()).getField(decodeString(true, new byte[0], new int[0]).intern()).get(null));
      reportText += "" + (String)Class.forName(decodeChars((byte)74, 16, "".toCharArray()).intern()).getField(decodeString(true, new byte[0], new int[0]).intern()).get(null) + "\r\n";
      cpuContainer.addView(secondFieldView);
      TextView manufacturerView = new TextView(getActivity());
      manufacturerView.setText("MANUFACTURER: " + (String)Class.forName(decodeChars((byte)74, 16, "".toCharArray()).intern()).getField(decodeChars((byte)52, 12, "".toCharArray()).intern()).get(null));
      reportText += "MANUFACTURER: " + (String)Class.forName(decodeChars((byte)74, 16, "".toCharArray()).intern()).getField(decodeChars((byte)52, 12, "".toCharArray()).intern()).get(null) + "\r\n";
      cpuContainer.addView(manufacturerView);
      TextView modelView = new TextView(getActivity());
      modelView.setText("MODEL: " + (String)Class.forName(decodeChars((byte)74, 16, "".toCharArray()).intern()).getField(decodeString(true, new byte[0], new int[0]).intern()).get(null));
      reportText += "MODEL: " + (String)Class.forName(decodeChars((byte)74, 16, "".toCharArray()).intern()).getField(decodeString(true, new byte[0], new int[0]).intern()).get(null) + "\r\n";
      cpuContainer.addView(modelView);
      TextView deviceView = new TextView(getActivity());
      deviceView.setText("DEVICE: " + (String)Class.forName(decodeChars((byte)74, 16, "".toCharArray()).intern()).getField("DEVICE").get(null));
      reportText += "DEVICE: " + (String)Class.forName(decodeChars((byte)74, 16, "".toCharArray()).intern()).getField("DEVICE").get(null) + "\r\n";
      cpuContainer.addView(deviceView);
      TextView boardView = new TextView(getActivity());
      // These fields are read directly from Build rather than by reflection, but follow the same
      // view-then-report pattern.
      boardView.setText("BOARD: " + Build.BOARD);
      reportText += "BOARD: " + Build.BOARD + "\r\n";
      cpuContainer.addView(boardView);
      TextView codenameView = new TextView(getActivity());
      reportText += "CODENAME: " + Build.VERSION.CODENAME + "\r\n";
      codenameView.setText("CODENAME: " + Build.VERSION.CODENAME);
      cpuContainer.addView(codenameView);
      TextView sdkView = new TextView(getActivity());
      sdkView.setText("SDK: " + String.valueOf(Build.VERSION.SDK_INT));
      reportText += "SDK: " + String.valueOf(Build.VERSION.SDK_INT) + "\r\n";
      cpuContainer.addView(sdkView);
      TextView fingerprintView = new TextView(getActivity());
      fingerprintView.setText("OS fingerprint: " + (String)Class.forName(decodeChars((byte)74, 16, "".toCharArray()).intern()).getField("FINGERPRINT").get(null));
      reportText += "OS fingerprint: " + (String)Class.forName(decodeChars((byte)74, 16, "".toCharArray()).intern()).getField("FINGERPRINT").get(null) + "\r\n";
      cpuContainer.addView(fingerprintView);
      TextView cpuTagView = new TextView(getActivity());
      // The CPU tag value passes through String.valueOf before it is shown.
      cpuTagView.setText("CPU Tag: " + String.valueOf(CPU.getFeature()));
      reportText += "CPU Tag: " + String.valueOf(CPU.getFeature()) + "\r\n";
      cpuContainer.addView(cpuTagView);
      TextView cpuFeaturesView = new TextView(getActivity());
      cpuFeaturesView.setText("CPU Features: " + CPU.getFeatureString());
      reportText += "CPU Features: " + CPU.getFeatureString() + "\r\n";
      cpuContainer.addView(cpuFeaturesView);
      // cpuinfo may be null, and then no per-entry lines are added.
      if (CPU.cpuinfo != null) {
        for (Map.Entry<String, String> entry : CPU.cpuinfo.entrySet())
        {
          TextView cpuInfoView = new TextView(getActivity());
          cpuInfoView.setText(entry.getKey() + ": " + entry.getValue());
          reportText += entry.getKey() + ": " + entry.getValue() + "\r\n";
          cpuContainer.addView(cpuInfoView);
        }
      }
      // The separator and prompt come last, so text the user adds after this report follows the
      // device details.
      reportText = (reportText + "\r\n-----------------------------------\r\nTry to describe your problem:\r\n");
      updateCheckView = view.findViewById(R.id.UpdateCheck);
      updateCheckView.setOnClickListener(new ObserverClickListener(this));
      view.findViewById(R.id.sendreport).setOnClickListener(new ReportClickListener(this));
      aboutView.setMovementMethod(LinkMovementMethod.getInstance());
      // Html.fromHtml turns the license string into styled text, and the LinkMovementMethod set
      // above makes its links respond to taps.
      aboutView.setText(Html.fromHtml(getResources().getString(R.string.lic_about)));
      TextView pluginsAboutView = view.findViewById(R.id.pluginsAbout);
      TextView playerAboutView = view.findViewById(R.id.about_xmtv);
      String versionSuffix = "";
      try
      {
        StringBuilder builder = new StringBuilder(" ");
        PackageManager packageManager = getActivity().getPackageManager();
        String packageName = getActivity().getPackageName();
        Object packageInfo;
        try
        {
          packageInfo = Class.forName(decodeString(false, new byte[0], new int[0]).intern()).getMethod(decodeChars((byte)44, 14, "".toCharArray()).intern(), String.class, int.class).invoke(packageManager, packageName, 0);
        }
        catch (Throwable reflectionError)
        {
          throw reflectionError.getCause();
        }
        // Same lookup as at the top of this method, but the result is prefixed with a single space
        // and appended to the player info text; it stays empty if the package is not found.
        versionSuffix = builder.append((String)Class.forName(decodeString(true, new byte[0], new int[0]).intern()).getField(decodeChars((byte)52, 11, "".toCharArray()).intern()).get(packageInfo)).toString();
      }
      catch (PackageManager.NameNotFoundException ignored) {}
      playerAboutView.setText(getActivity().getString(R.string.info_about_xmtvplayer) + versionSuffix);
      pluginsAboutView.setMovementMethod(LinkMovementMethod.getInstance());
      pluginsAboutView.setText(Html.fromHtml(getResources().getString(R.string.lic_plugins)));
      pluginList = view.findViewById(R.id.listViewPlugins);
      pluginList.setOnItemClickListener(new PluginAboutClickListener(this));
      pluginAdapter = new PluginAdapter(getActivity());
      // The list is filled only when the service client and its bindings exist and the state
      // equals CONNECTED; otherwise the adapter stays empty.
      if ((PlayerApplication.instance.serviceClient != null) && (PlayerApplication.instance.serviceClient.bindings != null) && (PlayerApplication.instance.connectionState == AppConstants.CONNECTED)) {
        try
        {
          // addAll is used only from HONEYCOMB on; earlier versions add the same bindings one at a
          // time, in index order.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
          {
            for (int index = 0; index < PlayerApplication.instance.serviceClient.bindings.size(); index++) {
              pluginAdapter.add(PlayerApplication.instance.serviceClient.bindings.get(index));
            }
          }
          else
          {
            pluginAdapter.addAll(PlayerApplication.instance.serviceClient.bindings);
          }
          // 51dp per plugin row
          ViewGroup.LayoutParams layoutParams = pluginList.getLayoutParams();
          float listHeight = pluginAdapter.getCount() * 51;
          // Converts 51 dp per row to pixels: 3 plugins give 153 dp, and at densityDpi 320 that is
          // 320 / 160 × 153 = 306 px, so every row fits without inner scrolling.
          layoutParams.height = ((int)(getActivity().getResources().getDisplayMetrics().densityDpi / 160.0F * listHeight));
          pluginList.setLayoutParams(layoutParams);
        }
        catch (Exception ignored) {}
      }
      pluginList.setAdapter(pluginAdapter);
      super.onViewCreated(view, bundle);
    }
    catch (Throwable throwable)
    {
      // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the original
      // throwable propagates unchanged without being declared.
      throw AboutFragment.<RuntimeException>sneakyThrow(throwable);
    }
  }

  /**
   * Rebuilds the plugin rows from the current bindings and resizes the list by the same 51 dp rule
   * when connected. Otherwise it only empties the adapter and leaves the list height as last set.
   */
  public final void refreshPluginList()
  {
    if (PlayerApplication.instance.connectionState == AppConstants.CONNECTED)
    {
      pluginAdapter.clear();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
      {
        pluginAdapter.addAll(PlayerApplication.instance.serviceClient.bindings);
      }
      else
      {
        for (int index = 0; index < PlayerApplication.instance.serviceClient.bindings.size(); index++) {
          pluginAdapter.add(PlayerApplication.instance.serviceClient.bindings.get(index));
        }
      }
      ViewGroup.LayoutParams layoutParams = pluginList.getLayoutParams();
      float listHeight = pluginAdapter.getCount() * 51;
      layoutParams.height = ((int)(getActivity().getResources().getDisplayMetrics().densityDpi / 160.0F * listHeight));
      pluginList.setLayoutParams(layoutParams);
      // notifyDataSetChanged makes the ListView redraw after the clear and refill above.
      pluginAdapter.notifyDataSetChanged();
      return;
    }
    pluginAdapter.clear();
    pluginAdapter.notifyDataSetChanged();
  }

  @Override
  public final void onDestroy()
  {
    // Stops receiving network-monitor notifications before the static reference is dropped, so
    // update() is not called for a destroyed fragment.
    if ((PlayerApplication.instance != null) && (PlayerApplication.instance.networkMonitor != null)) {
      PlayerApplication.instance.networkMonitor.deleteObserver(this);
    }
    instance = null;
    super.onDestroy();
  }

  @Override
  public final void update(Observable observable, Object data)
  {
    // data is cast to String and checked against five status strings, ignoring case: got_update
    // sends 1, have_update 2, checking 3, no_update 4 and error 5. Any other string sends nothing.
    if (((String)data).equalsIgnoreCase("autoupdate_got_update")) {
      handler.sendEmptyMessage(1);
    }
    if (((String)data).equalsIgnoreCase("autoupdate_have_update")) {
      handler.sendEmptyMessage(2);
    }
    if (((String)data).equalsIgnoreCase("autoupdate_checking")) {
      handler.sendEmptyMessage(3);
    }
    if (((String)data).equalsIgnoreCase("autoupdate_no_update")) {
      handler.sendEmptyMessage(4);
    }
    if (((String)data).equalsIgnoreCase("autoupdate_error")) {
      handler.sendEmptyMessage(5);
    }
  }

  /**
   * keys holds offset, length, shift and rotation in that order, and flags holds one extra bit per
   * char. Each output char is twice the source char, plus its flag bit, minus the previous output
   * char, with the first char using 0. For example, source 50 and 60 with flags 0 and 1 give 100,
   * then 121 − 100 = 21.
   */
  private static String decodeString(boolean reverse, byte[] flags, int[] keys)
  {
    int offset = keys[0];
    int length = keys[1];
    int shift = keys[2];
    int rotation = keys[3];
    char[] source = new char[length];
    System.arraycopy(encodedCharsA, offset, source, 0, length);
    char[] result = new char[length];
    char previous = '\0';
    // Each char is rebuilt from the source char, its flag bit and the previous result char
    for (int index = 0; index < length; index++)
    {
      if (flags[index] == 1) {
        result[index] = ((char)((source[index] << 1) + 1 - previous));
      } else {
        result[index] = ((char)((source[index] << 1) - previous));
      }
      previous = result[index];
    }
    // Rotates left by rotation places, moving the first rotation chars to the end, so "abcde" with
    // rotation 2 becomes "cdeab".
    if (rotation > 0)
    {
      char[] head = Arrays.copyOfRange(result, 0, rotation);
      char[] tail = Arrays.copyOfRange(result, rotation, length);
      int tailLength = length - rotation;
      System.arraycopy(tail, 0, result, 0, tailLength);
      System.arraycopy(head, 0, result, tailLength, rotation);
    }
    // Reversal happens after the rotation, so the order of these two steps changes the result.
    if (reverse)
    {
      char[] reversed = new char[length];
      for (int index = 0; index < length; index++) {
        reversed[index] = result[length - index - 1];
      }
      result = reversed;
    }
    // Finally every char is lowered by keys[2] when it is positive.
    if (shift > 0) {
      for (int index = 0; index < length; index++) {
        result[index] -= keys[2];
      }
    }
    return new String(result);
  }

  /**
   * Decodes the chars in pairs using encodedCharsB as a square grid with xorKey columns. Within a
   * pair, equal chars are each lowered by key. Chars in the same column each take the cell one row
   * up, and row 0 wraps to the last row. Chars in the same row each take the cell one column left,
   * also wrapping. Otherwise the two swap columns: with 6 columns, 7 at row 1, column 1 and 20 at
   * row 3, column 2 become table[8] and table[19].
   */
  private static String decodeChars(byte key, int length, char[] encoded)
  {
    char[] table = encodedCharsB;
    char gridSize = xorKey;
    char[] result = new char[length];
    // An odd trailing char is only shifted by the key
    if (length % 2 != 0)
    {
      length--;
      result[length] = ((char)(encoded[length] - key));
    }
    if (length > 1) {
      // Char pairs are substituted through a square table of gridSize columns
      for (int index = 0; index < length; index += 2)
      {
        char first = encoded[index];
        char second = encoded[index + 1];
        if (first == second)
        {
          result[index] = ((char)(first - key));
          result[index + 1] = ((char)(second - key));
        }
        else
        {
          int firstRow = first / gridSize;
          int firstColumn = first % gridSize;
          int secondRow = second / gridSize;
          int secondColumn = second % gridSize;
          if (firstColumn == secondColumn)
          {
            // Adding gridSize before subtracting 1 keeps the modulo non-negative, so row 0 maps to
            // row gridSize − 1.
            int firstPreviousRow = (firstRow + gridSize - 1) % gridSize;
            int secondPreviousRow = (secondRow + gridSize - 1) % gridSize;
            result[index] = table[firstPreviousRow * gridSize + firstColumn];
            result[index + 1] = table[secondPreviousRow * gridSize + secondColumn];
          }
          else if (firstRow == secondRow)
          {
            int firstPreviousColumn = (firstColumn + gridSize - 1) % gridSize;
            int secondPreviousColumn = (secondColumn + gridSize - 1) % gridSize;
            result[index] = table[firstRow * gridSize + firstPreviousColumn];
            result[index + 1] = table[secondRow * gridSize + secondPreviousColumn];
          }
          else
          {
            result[index] = table[firstRow * gridSize + secondColumn];
            result[index + 1] = table[secondRow * gridSize + firstColumn];
          }
        }
      }
    }
    return new String(result);
  }

  // Rethrows a checked throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
