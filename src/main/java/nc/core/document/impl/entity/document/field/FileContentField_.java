/*
 * JPA static metamodel for FileContentField, adding the fileContent attribute and its name to
 * those inherited from DocumentField_.
 */
package nc.core.document.impl.entity.document.field;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.document.impl.entity.FileContent;

@StaticMetamodel(FileContentField.class)
public abstract class FileContentField_ extends DocumentField_ {

	public static volatile SingularAttribute<FileContentField, FileContent> fileContent;

	public static final String FILE_CONTENT = "fileContent";
	
}
