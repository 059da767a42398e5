/*
 * Finder that lists a job's required skills, keyed by reference and customer.
 */
package data;

import java.util.Collection;

import javax.ejb.FinderException;

public interface JobSkillLocalHome {

   Collection findByJob(String ref, String customer) throws FinderException;
}
