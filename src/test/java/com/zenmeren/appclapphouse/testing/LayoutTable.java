package com.zenmeren.appclapphouse.testing;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenmeren.appclapphouse.R;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The layout tests' table: for each layout, the views its classes look up, each as the type the
 * code casts it to and its id path (outer view first); {@link #faults} inflates every layout with
 * the app's theme and lists what is missing or of another type.
 */
public final class LayoutTable {

    private LayoutTable() {
    }

    /** One lookup: the type the code casts to and the id path (outer view first). */
    public static Object[] v(Class<?> type, int... path) {
        return new Object[]{type, path};
    }

    /** Same type for several ids, each looked up from the root. */
    public static Object[][] all(Class<?> type, int... ids) {
        Object[][] lookups = new Object[ids.length][];
        for (int i = 0; i < ids.length; i++) lookups[i] = v(type, ids[i]);
        return lookups;
    }

    /** Lookups and groups of lookups, as one list. */
    public static Object[][] join(Object... parts) {
        List<Object[]> all = new ArrayList<>();
        for (Object part : parts) {
            if (part instanceof Object[][]) all.addAll(Arrays.asList((Object[][]) part));
            else all.add((Object[]) part);
        }
        return all.toArray(new Object[0][]);
    }

    public static Object[][] toolbar() {
        return new Object[][]{v(Toolbar.class, R.id.toolbar), v(TextView.class, R.id.toolbar, R.id.toolbar_layout_center_label)};
    }

    public static List<String> faults(Map<Integer, Object[][]> table) {
        Application app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        List<String> faults = new ArrayList<>();
        for (Map.Entry<Integer, Object[][]> layout : table.entrySet()) {
            String name = app.getResources().getResourceEntryName(layout.getKey());
            View root = inflater.inflate(layout.getKey(), null, false);
            for (Object[] lookup : layout.getValue()) {
                View found = root;
                StringBuilder path = new StringBuilder(name);
                for (int id : (int[]) lookup[1]) {
                    path.append('/').append(app.getResources().getResourceEntryName(id));
                    found = found == null ? null : found.findViewById(id);
                }
                if (!((Class<?>) lookup[0]).isInstance(found)) {
                    faults.add(path + " is " + (found == null ? "missing" : found.getClass().getSimpleName())
                            + ", not " + ((Class<?>) lookup[0]).getSimpleName());
                }
            }
        }
        return faults;
    }
}
