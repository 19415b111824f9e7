/*
 * A Parcelable description of a minesweeper difficulty: a serial, a label, the grid rows and
 * columns, and the bomb count. equals and hashCode use only the three grid numbers, so two beans
 * with different labels or serials but the same board are equal. writeToParcel and the Parcel
 * constructor handle the fields in the same order.
 */
package com.dorvivia.developer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MinesweeperDifficultyBean implements Parcelable {

  public static final String TAG = MinesweeperDifficultyBean.class.getName();

  public static final Creator<MinesweeperDifficultyBean> CREATOR =
      new Creator<MinesweeperDifficultyBean>() {
        @Override
        public MinesweeperDifficultyBean createFromParcel(Parcel in) {
          return new MinesweeperDifficultyBean(in);
        }

        @Override
        public MinesweeperDifficultyBean[] newArray(int size) {
          return new MinesweeperDifficultyBean[size];
        }
      };

  public int serial;
  public String difficulty;
  public MinesweeperDifficultyBean() {
  }
  public int rowCount;
  public int colCount;
  public int bombCount;

  @Override
  public final int hashCode() {
    final int prime = 131;
    int result = 0;
    // Hashes the characters of the three numbers joined as decimal text, so 9, 9, 10 hashes
    // "9910". Different triples can join to the same text, such as 1, 11, 1 and 11, 1, 1, and then
    // hash the same.
    String temp = String.valueOf(rowCount) + colCount + bombCount;
    char[] val = temp.toCharArray();
    for (char c : val) {
      result = result * prime + c;
    }
    return result;
  }

  public final int describeContents() {
    return 0;
  }

  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(serial);
    dest.writeString(difficulty);
    dest.writeInt(rowCount);
    dest.writeInt(colCount);
    dest.writeInt(bombCount);
  }

  /**
   * Has to read in the exact order writeToParcel writes: serial, label, rows, columns, bombs.
   */
  public MinesweeperDifficultyBean(Parcel in) {
    serial = in.readInt();
    difficulty = in.readString();
    rowCount = in.readInt();
    colCount = in.readInt();
    bombCount = in.readInt();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    return obj instanceof MinesweeperDifficultyBean
        && ((MinesweeperDifficultyBean) obj).rowCount == rowCount
        && ((MinesweeperDifficultyBean) obj).colCount == colCount
        && ((MinesweeperDifficultyBean) obj).bombCount == bombCount;
  }
}
