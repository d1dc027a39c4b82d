/*
 * Static JPA metamodel for FileContent: the provider fills the volatile attributes at startup for
 * type-checked criteria queries, and the string constants give the same property names where a
 * plain name is needed.
 */
package nc.core.document.impl.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FileContent.class)
public abstract class FileContent_ {

	public static volatile SingularAttribute<FileContent, String> fileName;
	public static volatile SingularAttribute<FileContent, Boolean> file;
	public static volatile SingularAttribute<FileContent, Integer> id;
	public static volatile SingularAttribute<FileContent, byte[]> content;

	public static final String FILE_NAME = "fileName";
	public static final String FILE = "file";
	public static final String ID = "id";
	public static final String CONTENT = "content";
}
