/*
 * Stand-in for the platform's nc.core.util library (not available here): one localized string.
 */
package nc.core.util.domain.stringValue;

import nc.core.systemutil.enums.LocaleEnum;

public class StringValueDetails {

    private String value;
    private LocaleEnum localeEnum;

    public StringValueDetails() {
    }

    public StringValueDetails(String value, LocaleEnum localeEnum) {
        this.value = value;
        this.localeEnum = localeEnum;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public LocaleEnum getLocaleEnum() {
        return localeEnum;
    }

    public void setLocaleEnum(LocaleEnum localeEnum) {
        this.localeEnum = localeEnum;
    }
}
