/*
 * Stand-in for the platform's nc.core.baseDb library (not available here): localized strings between entity
 * and details; a null list maps to an empty one.
 */
package nc.core.baseDb.utils.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import nc.core.baseDb.entity.StringValue;
import nc.core.util.domain.stringValue.StringValueDetails;

public class StringValueUtils {

    public static List<StringValue> newStringValueList(List<StringValueDetails> stringValueDetailsList) {
        if (stringValueDetailsList == null) {
            return new ArrayList<>();
        }
        return stringValueDetailsList.stream()
                .map(details -> new StringValue(null, details.getLocaleEnum(), details.getValue()))
                .collect(Collectors.toList());
    }

    public static List<StringValueDetails> newStringValueDetailsList(List<StringValue> stringValueList) {
        if (stringValueList == null) {
            return new ArrayList<>();
        }
        return stringValueList.stream()
                .map(value -> new StringValueDetails(value.getValue(), value.getLocaleEnum()))
                .collect(Collectors.toList());
    }
}
