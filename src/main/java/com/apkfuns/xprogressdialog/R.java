package com.apkfuns.xprogressdialog;

public final class R {
  public static final class attr {
    /**  color of heart 
     */
    public static final int heartColor = 0x7f0100e6;
  }
  public static final class dimen {
    /**  Default padding for dialog content 
     */
    public static final int padding_dialog_bg = 0x7f0a0096;
    public static final int spot_progress_margin = 0x7f0a0097;
    public static final int spot_progress_spot_size = 0x7f0a0098;
    public static final int spot_progress_width = 0x7f0a0099;
  }
  public static final class drawable {
    public static final int bg_dialog = 0x7f020058;
    public static final int spot = 0x7f02009d;
  }
  public static final class id {
    public static final int message = 0x7f0f019e;
    public static final int progress = 0x7f0f019d;
  }
  public static final class layout {
    public static final int view_xprogressdialog_circle_progress = 0x7f04008b;
    public static final int view_xprogressdialog_heart_progress = 0x7f04008c;
    public static final int view_xprogressdialog_spot = 0x7f04008d;
  }
  public static final class style {
    /**  A common text style for content of Dialog. 
     */
    public static final int dialog_msg_text = 0x7f0b0188;
  }
  public static final class styleable {
    /** Attributes that can be used with a HeartProgressView.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #HeartProgressView_heartColor com.apkfuns.xprogressdialog:heartColor}</code></td><td> color of heart </td></tr>
       </table>
       @see #HeartProgressView_heartColor
     */
    public static final int[] HeartProgressView = {
      0x7f0100e6
    };
    /**
      <p>This symbol is the offset where the {@link com.apkfuns.xprogressdialog.R.attr#heartColor}
      attribute's value can be found in the {@link #HeartProgressView} array.


      <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
      "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
      "<code>#<i>aarrggbb</i></code>".
      @attr name com.apkfuns.xprogressdialog:heartColor
    */
    public static final int HeartProgressView_heartColor = 0;
  }
}
