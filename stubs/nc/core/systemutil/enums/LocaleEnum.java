/*
 * Stand-in for the platform's nc.core.systemutil library (not available here): the locales of localized values.
 */
package nc.core.systemutil.enums;

public enum LocaleEnum {
    RU,
    EN;

    public String getValue() {
        return name();
    }
}
