// Stand-in for androidx.room.Room (AndroidX Room): builds a database by instantiating the generated <Class>_Impl.
package androidx.room;

import android.content.Context;

public class Room {
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        if (name == null || name.trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name."
                    + " If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new RoomDatabase.Builder<>(context, klass, name);
    }

    @SuppressWarnings("unchecked")
    static <T> T getGeneratedImplementation(Class<?> klass, String suffix) {
        final String fullPackage = klass.getPackage() == null ? "" : klass.getPackage().getName();
        String name = klass.getCanonicalName();
        final String postPackageName = fullPackage.isEmpty() ? name : name.substring(fullPackage.length() + 1);
        final String implName = postPackageName.replace('.', '_') + suffix;
        try {
            final Class<?> aClass = Class.forName(fullPackage.isEmpty() ? implName : fullPackage + "." + implName,
                    true, klass.getClassLoader());
            return (T) aClass.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName() + ". "
                    + implName + " does not exist");
        } catch (IllegalAccessException | NoSuchMethodException e) {
            throw new RuntimeException("Cannot access the constructor" + klass.getCanonicalName());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to create an instance of " + klass.getCanonicalName());
        }
    }
}
