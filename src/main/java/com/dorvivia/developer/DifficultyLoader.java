/*
 * Parses the bundled level list into MinesweeperDifficultyBean objects in file order and builds
 * SharedPreferences keys from a level's rows, columns and mines. The lock and record keys share
 * that triple, so two levels with equal size and mine count share one lock and one best time.
 * getBestRecord reads from the preferences file named after the package.
 */
package com.dorvivia.developer;

import android.content.Context;

import com.dorvivia.developer.bean.MinesweeperDifficultyBean;
import com.dorvivia.developer.bomb.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The minesweeper levels, read from res/raw/minesweeper_difficulty.json, and the preference keys
 * of each level's lock and best time.
 */
public final class DifficultyLoader {
    private DifficultyLoader() {
    }

    public static List<MinesweeperDifficultyBean> loadDifficulties(Context context) {
        List<MinesweeperDifficultyBean> levels = new ArrayList<>();
        // The \A delimiter makes next() return the whole stream as one token, and
        // try-with-resources closes both the scanner and the stream. An empty file makes next()
        // throw NoSuchElementException, which is not caught here.
        try (InputStream in = context.getResources().openRawResource(R.raw.minesweeper_difficulty);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JSONArray array = new JSONArray(scanner.next());
            for (int i = 0; i < array.length(); i++) {
                // Each entry needs serial, name, rows, columns and mines. A missing or mistyped
                // field raises JSONException, which ends the whole load.
                JSONObject item = array.getJSONObject(i);
                MinesweeperDifficultyBean bean = new MinesweeperDifficultyBean();
                bean.serial = item.getInt("serial");
                bean.difficulty = item.getString("name");
                bean.rowCount = item.getInt("rows");
                bean.colCount = item.getInt("columns");
                bean.bombCount = item.getInt("mines");
                levels.add(bean);
            }
        } catch (java.io.IOException | JSONException e) {
            // Read and parse failures become an unchecked exception, so callers get either the
            // full list or nothing.
            throw new IllegalStateException("Cannot read the minesweeper levels", e);
        }
        return levels;
    }

    /**
     * The lock key: true or missing means locked.
     */
    public static String getLevelKey(MinesweeperDifficultyBean bean) {
        // For example, 9 rows, 9 columns and 10 mines give LEVEL_LOCKED_9_9_10.
        return "LEVEL_LOCKED_" + bean.rowCount + "_" + bean.colCount + "_" + bean.bombCount;
    }

    /**
     * The best-time key, in milliseconds.
     */
    public static String getRecordKey(MinesweeperDifficultyBean bean) {
        return "LEVEL_RECORD_" + bean.rowCount + "_" + bean.colCount + "_" + bean.bombCount;
    }

    /**
     * The best time in milliseconds, or -1 when the level has no record.
     */
    public static long getBestRecord(Context context, MinesweeperDifficultyBean bean) {
        // Uses the same package-named preferences file that PrefUtils reads settings from.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getLong(getRecordKey(bean), -1L);
    }
}
