/*
 * Stand-in for the platform's nc.core.util library (not available here).
 */
package nc.core.util.utils.stringValue;

import java.util.ArrayList;
import java.util.List;

import nc.core.systemutil.enums.LocaleEnum;
import nc.core.util.domain.stringValue.StringValueDetails;

public class StringValueDetailsUtils {

    public static StringValueDetails newStringValueDetails(String value, LocaleEnum localeEnum) {
        return new StringValueDetails(value, localeEnum);
    }

    /**
     * One value per locale, in LocaleEnum order.
     */
    public static List<StringValueDetails> newStringValueDetailsList(String... values) {
        List<StringValueDetails> valueList = new ArrayList<>();
        LocaleEnum[] locales = LocaleEnum.values();
        for (int i = 0; i < values.length && i < locales.length; i++) {
            valueList.add(newStringValueDetails(values[i], locales[i]));
        }
        return valueList;
    }
}
