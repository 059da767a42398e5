/*
 * Integration tests that need a PostgreSQL jobs database on localhost. One seeds the tables and
 * runs Main; the other checks that a null context is rejected.
 */
package data;

import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.ejb.EJBException;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class MDBTest {

   @Test
   public void matchesApplicantToJobsAtTheirLocation() throws Exception {
      JdbcTemplate db = new JdbcTemplate(new DriverManagerDataSource(
            "jdbc:postgresql://localhost/jobs?user=jobs&password=jobs"));
      // TRUNCATE empties all five tables, so only these rows exist. Ann is at L and knows x and y.
      // At L, job all needs x and y, some needs x and z, none needs nothing, and other needs z.
      // Job far is at M.
      db.execute("TRUNCATE applicant, applicantskill, job, jobskill, matched;"
            + "INSERT INTO applicant VALUES ('ann', 'L');"
            + "INSERT INTO applicantskill VALUES ('ann', 'x'), ('ann', 'y');"
            + "INSERT INTO job VALUES ('all', 'c', 'L'), ('some', 'c', 'L'), ('none', 'c', 'L'),"
            + " ('other', 'c', 'L'), ('far', 'c', 'M');"
            + "INSERT INTO jobskill VALUES ('all', 'c', 'x'), ('all', 'c', 'y'), ('some', 'c', 'x'),"
            + " ('some', 'c', 'z'), ('other', 'c', 'z'), ('far', 'c', 'x');"
            + "INSERT INTO matched VALUES ('ann', 'some', 'c', true)");
      Main.main(new String[] {"ann", "bob"});
      // Expected: all and none become exact, since ann has every required skill and none requires
      // zero. The existing some row flips from true to false because z is missing. Other shares no
      // skill and far is elsewhere, so neither appears. Bob has no applicant row and adds nothing.
      // concat_ws prints booleans as t or f.
      assertEquals(List.of("ann all c t", "ann none c t", "ann some c f"), db.queryForList(
            "SELECT concat_ws(' ', applicant, job, customer, exact) FROM matched ORDER BY 1",
            String.class));
   }

   @Test(expected = EJBException.class)
   public void failedLookupThrows() {
      // The test expects EJBException when MDB is given a null context.
      new MDB().setMessageDrivenContext(null);
   }
}
