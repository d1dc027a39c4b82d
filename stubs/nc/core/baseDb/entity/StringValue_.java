/*
 * Stand-in for the platform's nc.core.baseDb library (not available here).
 */
package nc.core.baseDb.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.systemutil.enums.LocaleEnum;

@StaticMetamodel(StringValue.class)
public abstract class StringValue_ {

    public static volatile SingularAttribute<StringValue, Integer> id;
    public static volatile SingularAttribute<StringValue, LocaleEnum> localeEnum;
    public static volatile SingularAttribute<StringValue, String> value;

    public static final String ID = "id";
    public static final String LOCALE_ENUM = "localeEnum";
    public static final String VALUE = "value";
}
