/*
 * Starts the Spring Boot application; component scanning, JPA entity scanning and repository
 * discovery all cover the whole nc.core package tree, not just this package.
 */
package nc.core.document.impl;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

@SpringBootApplication(scanBasePackages = "nc.core")
@EntityScan("nc.core")
@EnableJpaRepositories("nc.core")
public class DocumentApplication {

    public static void main(String[] args) {
        SpringApplication.run(DocumentApplication.class, args);
    }
}
