/*
 * Stand-in for Classifications of TensorFlow Lite Task Audio (org.tensorflow:tensorflow-lite-task-audio), which is
 * not served here: the categories one classifier head gave. The tree's AutoValue_Classifications implements it.
 */
package org.tensorflow.lite.task.audio.classifier;

import java.util.List;

import org.tensorflow.lite.support.label.Category;

public abstract class Classifications {

    public static Classifications create(List<Category> categories, int headIndex, String headName) {
        return new AutoValue_Classifications(categories, headIndex, headName);
    }

    public abstract List<Category> getCategories();

    public abstract int getHeadIndex();

    public abstract String getHeadName();
}
