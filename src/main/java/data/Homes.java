/*
 * Serves every finder and the create and remove calls of five home interfaces from a single JDBC
 * template, so one object can be handed to code that expects separate homes. setUrl builds the
 * template and must run before any other method; otherwise each call fails on a null field. Skill
 * finders return plain strings, and job and applicant lookups return small views built from query
 * rows. create and remove write the matched table.
 */
package data;

import java.util.Collection;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The homes that MDB looks up, over the database that url names.
 */
public class Homes implements ApplicantLocalHome, ApplicantSkillLocalHome, JobLocalHome, JobSkillLocalHome,
                              MatchedLocalHome {

   private JdbcTemplate jdbc;

   public void setUrl(String url) {
      jdbc = new JdbcTemplate(new DriverManagerDataSource(url));
   }

   public ApplicantLocal findByPrimaryKey(String login) throws FinderException {
      List<String> locations =
            jdbc.queryForList("SELECT location FROM applicant WHERE login = ?", String.class, login);
      // An unknown login raises ObjectNotFoundException, the FinderException subtype for a missing
      // single entity. If several rows match, only the first location is used.
      if (locations.isEmpty())
         throw new ObjectNotFoundException(login);
      return () -> locations.get(0);
   }

   public Collection findByApplicant(String applicant) {
      return jdbc.queryForList("SELECT skill FROM applicantskill WHERE applicant = ?", String.class, applicant);
   }

   public Collection findByLocation(String location) {
      // Each row becomes an anonymous JobLocal holding its ref and customer, so the returned
      // collection contains JobLocal objects rather than strings.
      return jdbc.query("SELECT ref, customer FROM job WHERE location = ?", (rs, row) -> {
         String ref = rs.getString(1), customer = rs.getString(2);
         return new JobLocal() {
            public String getRef() { return ref; }

            public String getCustomer() { return customer; }
         };
      }, location);
   }

   public Collection findByJob(String ref, String customer) {
      return jdbc.queryForList("SELECT skill FROM jobskill WHERE job = ? AND customer = ?", String.class, ref,
                               customer);
   }

   public void create(String applicant, String job, String customer, boolean exact) throws CreateException {
      try {
         // The four values follow the matched table's column order: applicant, job, customer, then
         // exact.
         jdbc.update("INSERT INTO matched VALUES (?, ?, ?, ?)", applicant, job, customer, exact);
      } catch (DataAccessException e) {
         // Database failures, such as a constraint violation, become CreateException and keep only
         // the message text.
         throw new CreateException(e.getMessage());
      }
   }

   public void remove(Object key) {
      // This fulfils EJBLocalHome's remove. Any key that is not a MatchedPK fails here with
      // ClassCastException.
      MatchedPK pk = (MatchedPK) key;
      jdbc.update("DELETE FROM matched WHERE applicant = ? AND job = ? AND customer = ?",
                  pk.getApplicant(), pk.getJob(), pk.getCustomer());
   }
}
