/*
 * Starts the whole application with a mock servlet layer and gives the API tests their helpers:
 * request builders that send JSON as a fixed user, readers that parse a 200 answer into a type or
 * a 400 answer into its error code, builders for structures, levels and fields, and calls that
 * save structures, types and documents through the API. A test saves a structure first, then a
 * type on the structure's answered id, then grants the user a right on the type straight in the
 * database, and only then asks for and saves documents of that type.
 */
package nc.core.document.impl;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import nc.core.document.util.domain.document.DocumentDetails;
import nc.core.document.util.domain.document.field.DocumentFieldDetails;
import nc.core.document.util.domain.document.field.FieldValue;
import nc.core.document.util.domain.documentType.DocumentTypeDetails;
import nc.core.document.util.domain.level.LevelDetails;
import nc.core.document.util.domain.structure.StructureDetails;
import nc.core.document.util.domain.structure.StructureFieldDetails;
import nc.core.document.util.enums.DocAccessTypeEnum;
import nc.core.document.util.enums.StructureFieldTypeEnum;
import nc.core.systemutil.enums.AccessRightEnum;
import nc.core.systemutil.enums.LocaleEnum;
import nc.core.util.domain.stringValue.StringValueDetails;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.request.RequestPostProcessor;

/**
 * Runs the service's HTTP interface on the application context and the PostgreSQL database. Every test names its
 * data with its own suffix, so that tests share the database without meeting each other's data.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTestSupport {

    /**
     * Every request helper sends USER in the X-User-Uuid header; the tests never grant OTHER_USER
     * anything, so it serves to provoke refusals.
     */
    protected static final String USER = "11111111-1111-1111-1111-111111111111";
    protected static final String OTHER_USER = "22222222-2222-2222-2222-222222222222";

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected ObjectMapper mapper;
    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * The first eight hex characters of a random UUID, made again for every test, since JUnit 4
     * builds a new instance for each test method; e.g. a type name "Country 1a2b3c4d".
     */
    protected final String suffix = UUID.randomUUID().toString().substring(0, 8);

    protected MockHttpServletRequestBuilder get(String url, Object... vars) {
        return MockMvcRequestBuilders.get(url, vars).header("X-User-Uuid", USER);
    }

    protected MockHttpServletRequestBuilder delete(String url, Object... vars) {
        return MockMvcRequestBuilders.delete(url, vars).header("X-User-Uuid", USER);
    }

    /**
     * The body is written with the application's own ObjectMapper, so it is serialized the way the
     * application reads it.
     */
    protected MockHttpServletRequestBuilder post(String url, Object body) throws Exception {
        return MockMvcRequestBuilders.post(url).header("X-User-Uuid", USER)
                .contentType(MediaType.APPLICATION_JSON).content(mapper.writeValueAsBytes(body));
    }

    /**
     * Applied with .with(...) after the builder has set USER; removing the header first leaves
     * exactly one X-User-Uuid value, so the request runs as userUuid alone.
     */
    protected static RequestPostProcessor as(String userUuid) {
        return request -> {
            request.removeHeader("X-User-Uuid");
            request.addHeader("X-User-Uuid", userUuid);
            return request;
        };
    }

    /**
     * Fails the test unless the status is 200; an empty body, as a void endpoint such as delete
     * answers, gives null instead of a parse error.
     */
    protected <T> T ok(MockHttpServletRequestBuilder request, Class<T> type) throws Exception {
        byte[] body = mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        return body.length == 0 ? null : mapper.readValue(body, type);
    }

    /**
     * For generic answers such as pages and lists, whose element type a Class can't carry; this
     * one always parses the body.
     */
    protected <T> T ok(MockHttpServletRequestBuilder request, TypeReference<T> type) throws Exception {
        return mapper.readValue(mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray(), type);
    }

    /**
     * @return the code and the message of the refusal
     */
    protected Map<String, String> refused(MockHttpServletRequestBuilder request) throws Exception {
        // Expects status 400 and reads the error body as a flat map of strings.
        return mapper.readValue(mvc.perform(request).andExpect(status().isBadRequest()).andReturn().getResponse().getContentAsByteArray(),
                new TypeReference<Map<String, String>>() { });
    }

    protected String refusedCode(MockHttpServletRequestBuilder request) throws Exception {
        return refused(request).get("code");
    }

    /**
     * Russian first, then English; assertions compare value lists in this order.
     */
    protected static List<StringValueDetails> names(String ru, String en) {
        return new ArrayList<>(Arrays.asList(new StringValueDetails(ru, LocaleEnum.RU), new StringValueDetails(en, LocaleEnum.EN)));
    }

    /**
     * Builds an optional, visible, non-repeatable structure field whose Russian name is the name
     * plus " ru"; the children become its nested fields, e.g. field("address", TXT,
     * field("street", TXT)). The lists are copied into ArrayList so that, unlike Arrays.asList,
     * they can be resized.
     */
    protected static StructureFieldDetails field(String name, StructureFieldTypeEnum type, StructureFieldDetails... children) {
        StructureFieldDetails field = new StructureFieldDetails();
        field.setName(name);
        field.setNameList(names(name + " ru", name));
        field.setFieldTypeEnum(type);
        field.setRepeatable(false);
        field.setRequired(false);
        field.setVisible(true);
        field.setFieldList(new ArrayList<>(Arrays.asList(children)));
        return field;
    }

    /**
     * The id is null for a new level; the number is what the list filter's level matches.
     */
    protected static LevelDetails level(int level, String name, StructureFieldDetails... fields) {
        return new LevelDetails(null, level, name, new ArrayList<>(Arrays.asList(fields)));
    }

    /**
     * Only the name and the levels are set; the saved answer brings the ids that saveType and the
     * tests need.
     */
    protected static StructureDetails structure(String name, LevelDetails... levels) {
        return new StructureDetails(null, null, null, name, false, new ArrayList<>(Arrays.asList(levels)));
    }

    protected StructureDetails saveStructure(StructureDetails structure) throws Exception {
        return ok(post("/structure", structure), StructureDetails.class);
    }

    /**
     * The type points at the structure by the id the server gave it, so the structure must be
     * saved first.
     */
    protected DocumentTypeDetails saveType(String name, StructureDetails structure, boolean versionable, boolean singleton,
                                           DocAccessTypeEnum accessType) throws Exception {
        DocumentTypeDetails type = new DocumentTypeDetails(null, null, name, versionable, singleton, structure.getStructureId(),
                null, accessType, null);
        return ok(post("/documentType", type), DocumentTypeDetails.class);
    }

    /**
     * Grants as the README says: the platform's permission administration is not part of this service.
     */
    protected void grant(String userUuid, AccessRightEnum right, UUID resourceUuid) {
        // The right is stored under its enum name, e.g. EDIT, for the given user and resource.
        jdbc.update("insert into permission (owner_uuid, access_right_enum, resource_uuid) values (?, ?, ?)",
                UUID.fromString(userUuid), right.name(), resourceUuid);
    }

    protected DocumentDetails newDocument(String typeName, Integer levelId) throws Exception {
        // The tests pass 0 as levelId and get the structure's first level back, as
        // answersEmptyNewDocumentToGrantedUsers checks.
        return ok(get("/document/new?documentTypeName={name}&levelId={levelId}", typeName, levelId), DocumentDetails.class);
    }

    protected DocumentDetails save(DocumentDetails document) throws Exception {
        return ok(post("/document", document), DocumentDetails.class);
    }

    /**
     * Looks only at a document's top-level fields, matching the structure field's name; a missing
     * name fails the test with an AssertionError.
     */
    protected static DocumentFieldDetails field(DocumentDetails document, String structureFieldName) {
        return document.getFieldList().stream().filter(f -> f.getStructureField().getName().equals(structureFieldName))
                .findFirst().orElseThrow(() -> new AssertionError("no field " + structureFieldName));
    }

    /**
     * A multilingual value with one string per locale.
     */
    protected static FieldValue text(String ru, String en) {
        return new FieldValue(names(ru, en));
    }

    /**
     * Keeps the values' order, so an assertion on the result checks the locale order too.
     */
    protected static List<String> texts(List<StringValueDetails> values) {
        List<String> texts = new ArrayList<>();
        values.forEach(value -> texts.add(value.getValue()));
        return texts;
    }
}
