package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the design library's NavigationView (not served). A scrolling vertical list: the
 * XML attribute headerLayout is inflated as header 0, the XML attribute menu is inflated into a
 * Menu and each visible item becomes a clickable row (icon + title) that calls
 * OnNavigationItemSelectedListener.onNavigationItemSelected(item).
 */
public class NavigationView extends ScrollView {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final LinearLayout list;
    private final List<View> headers = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private ColorStateList iconTint = ColorStateList.valueOf(0x8A000000);
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) { this(context, null); }

    public NavigationView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public NavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        setFillViewport(true);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        super.addView(list, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int headerRes = 0, menuRes = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            name = name.substring(name.indexOf(':') + 1);
            if (name.equals("headerLayout")) headerRes = attrs.getAttributeResourceValue(i, 0);
            else if (name.equals("menu")) menuRes = attrs.getAttributeResourceValue(i, 0);
        }
        if (headerRes != 0) {
            View header = LayoutInflater.from(context).inflate(headerRes, list, false);
            headers.add(header);
            list.addView(header);
        }
        if (menuRes != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new MenuInflater(context).inflate(menuRes, menu);
            addRows(menu);
        }
    }

    private void addRows(Menu menu) {
        Context c = getContext();
        float d = getResources().getDisplayMetrics().density;
        TypedValue ripple = new TypedValue();
        c.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
        int lastGroup = Integer.MIN_VALUE;
        // Only top-level items become rows, so the items inside a submenu are never listed. The
        // design library's NavigationView instead shows a submenu as a subheader followed by its
        // items.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            if (lastGroup != Integer.MIN_VALUE && item.getGroupId() != lastGroup) {
                View divider = new View(c);
                divider.setBackgroundColor(0x1F000000);
                LinearLayout.LayoutParams dl = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, Math.round(d)));
                dl.setMargins(0, Math.round(8 * d), 0, Math.round(8 * d));
                list.addView(divider, dl);
            }
            lastGroup = item.getGroupId();

            LinearLayout row = new LinearLayout(c);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(Math.round(16 * d), 0, Math.round(16 * d), 0);
            if (ripple.resourceId != 0) row.setBackgroundResource(ripple.resourceId);
            ImageView icon = new ImageView(c);
            icon.setImageDrawable(item.getIcon());
            icon.setImageTintList(iconTint);
            icon.setVisibility(item.getIcon() != null ? VISIBLE : INVISIBLE);
            icons.add(icon);
            row.addView(icon, new LinearLayout.LayoutParams(Math.round(24 * d), Math.round(24 * d)));
            TextView title = new TextView(c);
            title.setText(item.getTitle());
            title.setTextSize(14);
            title.setTextColor(0xDE000000);
            title.setSingleLine(true);
            LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            tl.leftMargin = Math.round(32 * d);
            row.addView(title, tl);
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener's return value is ignored here, so no row is ever marked as
                    // checked. The design library's NavigationView shows the item as the selected
                    // one when the listener returns true.
                    if (listener != null) listener.onNavigationItemSelected(item);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Math.round(48 * d)));
        }
    }

    /** Tint for the row icons; null shows the icons in their own colours. */
    public void setItemIconTintList(ColorStateList tint) {
        iconTint = tint;
        for (ImageView icon : icons) icon.setImageTintList(tint);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * An index with no header throws IndexOutOfBoundsException here. The design library's
     * NavigationView returns null for it instead.
     */
    public View getHeaderView(int index) { return headers.get(index); }
}
