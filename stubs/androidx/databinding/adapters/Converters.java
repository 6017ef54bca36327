// Stand-in for androidx.databinding.adapters.Converters (databinding-adapters, served only from
// Google's repository): the colour conversion the generated code calls.
package androidx.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {

    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
