/*
 * Decides whether a search keyword hits a product name, first as a regex on the text itself and
 * then against the pinyin of its characters, as full spellings or initials. matchByPinyin strips
 * bracketed aliases only for the pinyin pass. It then tries each token as the end of a span
 * through buildPinyinMatch. On the first hit it returns the text through replaceFirstMatch, and
 * when nothing matches it returns null.
 */
package com.daltaza.atinvoice.utils.common;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 拼音匹配工具类
 */

public class PinyinMatchUtils {

    public static String matchByPinyin(Context context, String keyword, String content){
        if(TextUtils.isEmpty(content) || TextUtils.isEmpty(keyword)) return null;
        String inputStr = content.trim();

        // 去掉别称后解析汉语拼音对象，例如"[测试]商品AA" > "商品AA"
        List<HanziToPinyin.Token> hanyuList = parsePinyin(inputStr.replaceAll("\\[.{2,5}\\]",""));

        Pattern pattern;
        try{
            // The keyword is used as a regex throughout; one that does not compile ends the search
            // with null here, before buildPinyinMatch compiles "^" + keyword.
            pattern = Pattern.compile(keyword);
        }catch (Exception e){
            return null;
        }
        // 非拼音匹配
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.find()) {
            return replaceFirstMatch(context, inputStr, keyword);
        }
        // 非拼音匹配结束

        // 依次以每个字为结束位置尝试拼音匹配
        int hanyuSize = hanyuList.size();
        // Ends are tried from the first token on, and for each end buildPinyinMatch grows the span
        // backwards, so the span that ends earliest wins.
        for(int i = 0; i < hanyuSize; i++){
            String pinyinOut = buildPinyinMatch(keyword, hanyuList, i);
            if(!TextUtils.isEmpty(pinyinOut)) {
                return replaceFirstMatch(context, inputStr, pinyinOut);
            }
        }
        return null;
    }

    /** i = 拼音匹配的结束位置
     **/
    public static String buildPinyinMatch(String keyword, List<HanziToPinyin.Token> hanyuList, int i){
        // Null or out-of-range input returns null; called directly with a keyword that is not a
        // valid regex, the compile below throws.
        if(TextUtils.isEmpty(keyword) || (hanyuList == null)
                || (hanyuList.size() <= i)){
            return null;
        }
        // c 为匹配的起始位置，从 i 向前扩展
        for(int c = i; c >= 0; c--){
            // Example with tokens 商 and 品 whose targets are shang and pin, keyword "sp": end 0
            // tries "shang" and "s"; end 1 tries "pin" and "p", then "shangpin" and "sp", where
            // the initials match and "商品" is returned.
            StringBuffer checkWord = new StringBuffer();
            StringBuilder origin = new StringBuilder();
            StringBuffer simpleWord = new StringBuffer();
            for(int u = c; u <= i; u++){
                HanziToPinyin.Token onePinyin = hanyuList.get(u);
                String pinyin = onePinyin.target.toLowerCase(Locale.getDefault());
                checkWord.append(pinyin);
                origin.append(onePinyin.source);
                simpleWord.append(pinyin.charAt(0));
            }

            // 匹配完整拼音或拼音首字母
            Pattern pin = Pattern.compile("^" + keyword);
            // Anchored only at the start, so the keyword may be a prefix of the joined pinyin; the
            // keyword is not lowercased, so upper-case letters in it never match.
            Matcher matcher = pin.matcher(checkWord);
            if(matcher.find() || pin.matcher(simpleWord).find()){
                return origin.toString();
            }
        }
        return null;
    }

    public static List<HanziToPinyin.Token> parsePinyin(String source) {
        // null and any failure of the converter both give an empty list, so the caller's loop runs
        // zero times.
        if(source == null) return new ArrayList<>();
        List<HanziToPinyin.Token> hanyuList;
        try{
            hanyuList = HanziToPinyin.getInstance().get(source);
        } catch (Exception e){
            hanyuList = new ArrayList<>();
        }
        return hanyuList;
    }

    /** 将inputString中第一个匹配正则matchString的部分替换为其匹配到的原文
     */
    public static String replaceFirstMatch(Context context, String inputString, String matchString) {
        // $0 stands for the whole match, so the match is replaced by itself and the returned text
        // reads the same as inputString.
        return inputString.replaceFirst(matchString, "$0");
    }
}
