package com.bigkoo.pickerview;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for Android-PickerView 3.x OptionsPickerView under its ProGuard name (not served by any
 * registry), with its builder a_3 [Builder] and listener b_2 [OnOptionsSelectListener]. The
 * meanings given to the one-letter builder methods are guesses from the values the code passes.
 */
public class a_2<T> extends OptionsPickerView<T> {

    public interface b_2 extends OnOptionsSelectListener {
    }

    a_2(a_3 builder) {
        super(builder);
    }

    public static class a_3 {
        final Context context;
        final OnOptionsSelectListener listener;
        String title;
        int submitColor;
        int cancelColor;
        boolean cyclic;

        public a_3(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** [setTitleText(String)] */
        public a_3 a(String title) {
            this.title = title;
            return this;
        }

        /** [setContentTextSize(int)]: the platform NumberPicker keeps its own text size. */
        public a_3 a(int textSize) {
            return this;
        }

        /** [setSubmitColor(int)] */
        public a_3 b(int color) {
            this.submitColor = color;
            return this;
        }

        /** [setCancelColor(int)] */
        public a_3 c(int color) {
            this.cancelColor = color;
            return this;
        }

        /** Called with 1; its meaning is not known, so it changes nothing. */
        public a_3 d(int value) {
            return this;
        }

        /** [setCyclic(boolean)] */
        public a_3 a(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** [setDecorView(ViewGroup)] */
        public a_3 a(ViewGroup decorView) {
            return setDecorView(decorView);
        }

        /** The picker is a dialog, which shows above any decor view, so the view is not kept. */
        public a_3 setDecorView(ViewGroup decorView) {
            return this;
        }

        /** [build()] */
        public <T> a_2<T> a() {
            return new a_2<>(this);
        }

        public <T> a_2<T> build() {
            return a();
        }
    }
}
