// Stand-in for androidx.sqlite.db.SupportSQLiteStatement under its obfuscated name g.t.a.f_2: every statement the
// framework database compiles is an f_2, so one object binds through either name.
package g.t.a;

import androidx.sqlite.db.SupportSQLiteStatement;

public interface f_2 extends SupportSQLiteStatement {
}
