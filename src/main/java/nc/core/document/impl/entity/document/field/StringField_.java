/*
 * JPA static metamodel for StringField, adding the valueList attribute and its name to those
 * inherited from DocumentField_ for typed Criteria queries.
 */
package nc.core.document.impl.entity.document.field;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.baseDb.entity.StringValue;

@StaticMetamodel(StringField.class)
public abstract class StringField_ extends DocumentField_ {

	public static volatile ListAttribute<StringField, StringValue> valueList;

	public static final String VALUE_LIST = "valueList";
	
}
