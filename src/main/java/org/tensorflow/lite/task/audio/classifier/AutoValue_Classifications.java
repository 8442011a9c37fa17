/*
 * Holds one classification head's category list, index and name in final fields, with value-based
 * equality, hashing and text form.
 */
package org.tensorflow.lite.task.audio.classifier;

import java.util.List;
import java.util.Objects;

import org.tensorflow.lite.support.label.Category;

final class AutoValue_Classifications extends Classifications {

  private final List<Category> categories;

  private final int headIndex;

  private final String headName;

  AutoValue_Classifications(
        List<Category> categories,
        int headIndex,
        String headName) {
    // Categories and headName must be non-null; headIndex may be any int, and the list is stored
    // as given.
    if (categories == null) {
      throw new NullPointerException("Null categories");
    }
    this.categories = categories;
    this.headIndex = headIndex;
    if (headName == null) {
      throw new NullPointerException("Null headName");
    }
    this.headName = headName;
  }

  @Override
  public List<Category> getCategories() {
    return categories;
  }

  @Override
  public int getHeadIndex() {
    return headIndex;
  }

  @Override
  public String getHeadName() {
    return headName;
  }

  @Override
  public String toString() {
    return "Classifications{"
        + "categories=" + categories + ", "
        + "headIndex=" + headIndex + ", "
        + "headName=" + headName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Classifications, not just this class, compares equal when its getters return equal
    // values.
    if (o instanceof Classifications) {
      Classifications that = (Classifications) o;
      return (this.categories.equals(that.getCategories()))
          && (this.headIndex == that.getHeadIndex())
          && (this.headName.equals(that.getHeadName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before XOR-ing in each field, so field order matters and equal objects
    // hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= categories.hashCode();
    h$ *= 1000003;
    h$ ^= headIndex;
    h$ *= 1000003;
    h$ ^= headName.hashCode();
    return h$;
  }

}
