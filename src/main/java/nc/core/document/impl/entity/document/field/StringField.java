/*
 * Document field that keeps a list of StringValue rows alongside the inherited single text value,
 * linked through a join table whose two columns are both not-null foreign keys. The field owns
 * these values: CascadeType.ALL and orphanRemoval save and delete them with it, and they load
 * eagerly rather than lazily.
 */
package nc.core.document.impl.entity.document.field;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;

import nc.core.baseDb.entity.StringValue;
import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.structure.StructureField;

import org.apache.commons.lang3.ObjectUtils;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
public class StringField extends DocumentField implements Serializable {

	private List<StringValue> valueList;

	/**
	 * Private no-arg constructor for Hibernate. Unlike the public constructor, it leaves valueList
	 * null.
	 */
	@SuppressWarnings("unused")
	private StringField() {
    	//hibernate constructor
	}
    
	public StringField(Integer id, DocumentVersion documentVersion, StructureField structureField,
			DocumentField parentField, List<DocumentField> fieldList, 
			List<StringValue> valueList, String value) {
		super(id, documentVersion, structureField, parentField, fieldList, value);
		this.setValueList(valueList);
	}
    
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(cascade = { CascadeType.ALL }, orphanRemoval = true)
	@JoinTable(joinColumns = @JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_stringField_stringValue")), inverseJoinColumns = @JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_stringValue_stringField")))
	public List<StringValue> getValueList() {
		return valueList;
	}

	/**
	 * A null list becomes an empty ArrayList, so valueList is non-null after the public
	 * constructor or any call to this setter.
	 */
	public void setValueList(List<StringValue> valueList) {
		this.valueList = ObjectUtils.defaultIfNull(valueList, new ArrayList<>());
	}
	
}
