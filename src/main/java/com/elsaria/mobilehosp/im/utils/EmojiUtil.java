/*
 * Turns bracketed emoji names such as [微笑] into inline images for chat text, and lays out the
 * emoji picker pages. initData must run first: it fills mEmojis, which maps each name to a
 * drawable resource, and builds mEmojiPageList from that same map. Until then, lookups find
 * nothing. getSpannableString scans text with a bracket pattern and hands the matches to
 * replaceImage. addEmoji wraps one picked name in a 45-pixel image span for insertion into an
 * input field. All of this state lives in the one shared instance returned by getInstace.
 */
package com.elsaria.mobilehosp.im.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import com.elsaria.mobilehosp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtil {
    /**
     * Created lazily by getInstace and then shared, so the map and pages filled by initData are
     * seen by every caller.
     */
    private static EmojiUtil mEmojiUtil;
    /**
     * Key placed as the last item of every picker page, after the emoji names and any blank
     * padding.
     */
    public static final String EMOJI_DELETE_NAME = "EMOJI_DELETE_NAME";

    /**
     * Maps each bracketed emoji name to a drawable resource id; filled only by initData and read
     * by both span builders.
     */
    public HashMap<String, Integer> mEmojis = new HashMap<>();

    //表情list (用于viewPage)
    public List<List<String>> mEmojiPageList = new ArrayList<>();

    /**
     * Emoji cells per picker page, not counting the delete marker; for 67 emojis this gives pages
     * with 20, 20, 20 and 7 filled cells.
     */
    private int pageSize = 20;

    private EmojiUtil() {
        super();
    }

    public static EmojiUtil getInstace() {
        if (mEmojiUtil == null)
            mEmojiUtil = new EmojiUtil();

        return mEmojiUtil;
    }

    /**
     * Gives the first known emoji token at or after start an ImageSpan, then recurses from that
     * token's end and stops its own loop, so each call level handles one image. Each call restarts
     * the matcher at index 0 and skips earlier matches, and tokens not in mEmojis are passed over.
     * Example: in a[微笑]b[色] the first call spans 1 to 5, the call from 5 spans [色] at 6 to 9, and
     * since 9 is the text length no further call follows.
     */
    private void replaceImage(Context context, SpannableString spannableString,
                              Pattern p, int start) {
        Matcher m = p.matcher(spannableString);
        while (m.find()) {
            String emtionKey = m.group();
            if(m.start() <start){
                continue;
            }

            Integer emotionID = mEmojis.get(emtionKey);
            // A name absent from the map gives null; a zero id is also treated as having no image.
            if(emotionID == null ||  emotionID == 0)
                continue;

            ImageSpan span = new ImageSpan(context, emotionID);
            int emotionLength = emtionKey.length();
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the token's start join the span,
            // while text inserted at its end stays outside.
            spannableString.setSpan(span, m.start(), m.start() + emotionLength,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int end = m.start() + emotionLength;
            // No recursion when the token ends the text, since no later match can start there.
            if(end < spannableString.length()){
                replaceImage(context, spannableString, p, end);
            }
            break;
        }
    }

    /**
     * 添加表情
     */
    public SpannableString addEmoji(Context context, String emojiName) {
        // Returns null rather than a span for a null or empty name.
        if (TextUtils.isEmpty(emojiName))
            return null;
        Integer emojiID = mEmojis.get(emojiName);

        Drawable drawable = context.getResources().getDrawable(emojiID);
        // Fixed 45-pixel square bounds, whatever the drawable's own size.
        int emojiWidth = 45;
        drawable.setBounds(0, 0, emojiWidth, emojiWidth);
        ImageSpan span = new ImageSpan(drawable);
        // The span covers the whole name, so the text keeps the bracketed name while the view
        // draws the image over it.
        SpannableString spannableString = new SpannableString(emojiName);
        spannableString.setSpan(span, 0, emojiName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取一个SpannableString对象
     */
    public SpannableString getSpannableString(Context context, String str) {
        SpannableString spannableString = new SpannableString(str);
        // Matches an opening bracket, one or more characters other than a closing bracket, and a
        // closing bracket, e.g. [微笑]; empty brackets [] do not match.
        String zhengze = "\\[[^\\]]+\\]";
        Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);
        try {
            // On any exception, the error is logged and the string is returned with whatever spans
            // were set before the failure.
            replaceImage(context, spannableString, sinaPatten, 0);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }

        return spannableString;
    }


    /**
     * 初始化所有表情
     */
    public void initData(){
        mEmojis.put("[微笑]", R.drawable.f_static_1);
        mEmojis.put("[撇嘴]", R.drawable.f_static_2);
        mEmojis.put("[色]", R.drawable.f_static_3);
        mEmojis.put("[发呆]", R.drawable.f_static_4);
        mEmojis.put("[得意]", R.drawable.f_static_5);
        mEmojis.put("[流泪]", R.drawable.f_static_6);
        mEmojis.put("[害羞]", R.drawable.f_static_7);
        mEmojis.put("[闭嘴]", R.drawable.f_static_8);
        mEmojis.put("[睡]", R.drawable.f_static_9);
        mEmojis.put("[大哭]", R.drawable.f_static_10);
        mEmojis.put("[尴尬]", R.drawable.f_static_11);
        mEmojis.put("[发怒]", R.drawable.f_static_12);
        mEmojis.put("[调皮]", R.drawable.f_static_13);
        mEmojis.put("[呲牙]", R.drawable.f_static_14);
        mEmojis.put("[惊讶]", R.drawable.f_static_15);
        mEmojis.put("[难过]", R.drawable.f_static_16);
        mEmojis.put("[酷]", R.drawable.f_static_17);
        mEmojis.put("[冷汗]", R.drawable.f_static_18);
        mEmojis.put("[抓狂]", R.drawable.f_static_19);
        mEmojis.put("[吐]", R.drawable.f_static_20);
        mEmojis.put("[偷笑]", R.drawable.f_static_21);
        mEmojis.put("[可爱]", R.drawable.f_static_22);
        mEmojis.put("[白眼]", R.drawable.f_static_23);
        mEmojis.put("[傲慢]", R.drawable.f_static_24);
        mEmojis.put("[饥饿]", R.drawable.f_static_25);
        mEmojis.put("[困]", R.drawable.f_static_26);
        mEmojis.put("[惊恐]", R.drawable.f_static_27);
        mEmojis.put("[流汗]", R.drawable.f_static_28);
        mEmojis.put("[憨笑]", R.drawable.f_static_29);
        mEmojis.put("[大兵]", R.drawable.f_static_30);
        mEmojis.put("[奋斗]", R.drawable.f_static_31);
        mEmojis.put("[咒骂]", R.drawable.f_static_32);
        mEmojis.put("[疑问]", R.drawable.f_static_33);
        mEmojis.put("[嘘]", R.drawable.f_static_34);
        mEmojis.put("[晕]", R.drawable.f_static_35);
        mEmojis.put("[折磨]", R.drawable.f_static_36);
        mEmojis.put("[衰]", R.drawable.f_static_37);
        mEmojis.put("[骷髅]", R.drawable.f_static_38);
        mEmojis.put("[敲打]", R.drawable.f_static_39);
        mEmojis.put("[再见]", R.drawable.f_static_40);
        mEmojis.put("[擦汗]", R.drawable.f_static_41);
        mEmojis.put("[抠鼻]", R.drawable.f_static_42);
        mEmojis.put("[鼓掌]", R.drawable.f_static_43);
        mEmojis.put("[糗大了]", R.drawable.f_static_44);
        mEmojis.put("[坏笑]", R.drawable.f_static_45);
        mEmojis.put("[左哼哼]", R.drawable.f_static_46);
        mEmojis.put("[右哼哼]", R.drawable.f_static_47);
        mEmojis.put("[哈欠]", R.drawable.f_static_48);
        mEmojis.put("[鄙视]", R.drawable.f_static_49);
        mEmojis.put("[委屈]", R.drawable.f_static_50);
        mEmojis.put("[快哭了]", R.drawable.f_static_51);
        mEmojis.put("[阴险]", R.drawable.f_static_52);
        mEmojis.put("[亲亲]", R.drawable.f_static_53);
        mEmojis.put("[吓]", R.drawable.f_static_54);
        mEmojis.put("[可怜]", R.drawable.f_static_55);
        mEmojis.put("[菜刀]", R.drawable.f_static_56);
        mEmojis.put("[西瓜]", R.drawable.f_static_57);
        mEmojis.put("[啤酒]", R.drawable.f_static_58);
        mEmojis.put("[篮球]", R.drawable.f_static_59);
        mEmojis.put("[乒乓]", R.drawable.f_static_60);
        mEmojis.put("[咖啡]", R.drawable.f_static_61);
        mEmojis.put("[饭]", R.drawable.f_static_62);
        mEmojis.put("[猪头]", R.drawable.f_static_63);
        mEmojis.put("[玫瑰]", R.drawable.f_static_64);
        mEmojis.put("[凋谢]", R.drawable.f_static_65);
        mEmojis.put("[示爱]", R.drawable.f_static_66);
        mEmojis.put("[爱心]", R.drawable.f_static_67);

        //表情分页刷到ViewPager中
        int maxPage = (int) Math.ceil(mEmojis.size() / pageSize + 0.1);
        // The integer division runs before adding 0.1. For 67 entries, 67/20 = 3, and ceil(3.1)
        // gives 4 pages. A size that is an exact multiple of 20 yields one extra all-blank page.
        // The pages are rebuilt on each call, so a second chat screen does not show them twice.
        mEmojiPageList.clear();
        // Builds one page per index; a page starting past the last emoji collects no keys and ends
        // up all blank.
        for (int pageIndex = 0; pageIndex < maxPage; pageIndex++) {
            int startIndex = pageIndex * pageSize;
            int endIndex = startIndex + pageSize;
            if(endIndex > mEmojis.size()){
                endIndex = mEmojis.size();
            }

            // For each page this walks the map from the start, counting entries up to startIndex
            // and stopping after endIndex - 1. Page order is therefore the HashMap's iteration
            // order, not the order of the put calls above.
            Iterator iterator = mEmojis.entrySet().iterator();
            List<String> emojiKeys = new ArrayList<String>();
            int entryIndex = 0;
            while (iterator.hasNext()){
                Map.Entry entry = (Map.Entry)iterator.next();
                if (entryIndex >= startIndex) {
                    emojiKeys.add((String)entry.getKey());
                    if(entryIndex == endIndex -1){
                        break;
                    }
                }
                entryIndex ++;
            }

            // Empty strings fill a short page up to 20 cells, e.g. 7 names plus 13 blanks, so the
            // delete marker stays in the same slot on every page.
            if(emojiKeys.size() < pageSize) {
                for (int i = emojiKeys.size(); i < pageSize; i++) {
                    emojiKeys.add(new String());
                }
            }
            // After padding, every page holds exactly 20 keys, so this always adds the marker as
            // the 21st item.
            if(emojiKeys.size() == pageSize){
                emojiKeys.add(EMOJI_DELETE_NAME);
            }
            mEmojiPageList.add(emojiKeys);
        }
    }

}
