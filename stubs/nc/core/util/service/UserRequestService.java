/*
 * Stand-in for the platform's nc.core.util library (not available here): the locale of the current request,
 * taken from its Accept-Language header; the first LocaleEnum when the header names none of them.
 */
package nc.core.util.service;

import java.util.Collections;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import nc.core.systemutil.enums.LocaleEnum;

import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Service
public class UserRequestService {

    public LocaleEnum getCurrentLocale() {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (attributes != null && attributes.getRequest().getHeader("Accept-Language") != null) {
            HttpServletRequest request = attributes.getRequest();
            for (Locale locale : Collections.list(request.getLocales())) {
                for (LocaleEnum localeEnum : LocaleEnum.values()) {
                    if (localeEnum.name().equalsIgnoreCase(locale.getLanguage())) {
                        return localeEnum;
                    }
                }
            }
        }
        return LocaleEnum.values()[0];
    }
}
