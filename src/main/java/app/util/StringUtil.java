package app.util;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.util.BaseApplication;
import com.path.android.jobqueue.Params;

/**
 * Shared string, builder, job-parameter and view helpers. Several names do the same work; each is
 * kept under the name its callers use.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String concat(Object... parts) {
        return appendAll(new StringBuilder(), parts).toString();
    }

    public static String concatThree(Object... parts) {
        return concat(parts);
    }

    public static String concatFour(Object... parts) {
        return concat(parts);
    }

    public static String concatFive(Object... parts) {
        return concat(parts);
    }

    public static String buildKey(String prefix, String suffix) {
        return concat(prefix, suffix);
    }

    public static String join(String prefix, String suffix) {
        return concat(prefix, suffix);
    }

    public static String join(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts).toString();
    }

    public static StringBuilder concatBuilder(Object... parts) {
        return appendAll(new StringBuilder(), parts);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder start(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder begin(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String... parts) {
        return appendAll(new StringBuilder(), (Object[]) parts);
    }

    public static StringBuilder builderOfPair(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder append(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder appendField(StringBuilder builder, Object value, char quote, String next) {
        return builder.append(value).append(quote).append(next);
    }

    public static String appendLastField(StringBuilder builder, Object value, char quote, char end) {
        return builder.append(value).append(quote).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts).toString();
    }

    public static String appendToBuilder(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts).toString();
    }

    /**
     * Job parameters: the given priority, grouped under group, run only with a network.
     */
    public static Params createParams(int priority, String group) {
        return new Params(priority).groupBy(group).requireNetwork();
    }

    public static Params createGroupParams(int priority, String group) {
        return createParams(priority, group);
    }

    public static Params createNamedParams(int priority, String group) {
        return createParams(priority, group);
    }

    public static Params actionJobParams(int priority, String group) {
        return createParams(priority, group);
    }

    public static Params buildJobParams(int priority, String group) {
        return createParams(priority, group);
    }

    public static Params queryJobParams(int priority, String group) {
        return createParams(priority, group);
    }

    public static Params buildParams(int priority, String group) {
        return createParams(priority, group);
    }

    public static ColorManager getColorManager() {
        return BaseApplication.getAppInstance().getBrandingController().getColorManager();
    }

    public static ColorManager getColorManagerInstance() {
        return getColorManager();
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static View inflateView(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return inflate(parent, layout, root, attachToRoot);
    }

    public static void removePreference(SharedPreferences prefs, String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * Copies length bytes of source into target and returns text as a string.
     */
    public static String copyToString(byte[] source, int sourcePos, byte[] target, int targetPos, int length, byte[] text) {
        System.arraycopy(source, sourcePos, target, targetPos, length);
        return new String(text);
    }

    /** A TLV length as upper-case hex, at least two digits. */
    public static String intToHex(int value) {
        return String.format("%02X", value);
    }
}
