/*
 * Stand-in for the platform's nc.core.baseDb library (not available here): one localized string.
 */
package nc.core.baseDb.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import nc.core.systemutil.enums.LocaleEnum;

@Entity
public class StringValue implements Serializable {

    private Integer id;
    private LocaleEnum localeEnum;
    private String value;

    protected StringValue() {
    }

    public StringValue(Integer id, LocaleEnum localeEnum, String value) {
        this.id = id;
        this.localeEnum = localeEnum;
        this.value = value;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Enumerated(EnumType.STRING)
    public LocaleEnum getLocaleEnum() {
        return localeEnum;
    }

    public void setLocaleEnum(LocaleEnum localeEnum) {
        this.localeEnum = localeEnum;
    }

    @Column(columnDefinition = "text")
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
