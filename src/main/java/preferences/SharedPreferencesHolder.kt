package preferences

import secure.prefs.SecurePrefs

class SharedPreferencesHolder(val mbSharedPreferences: SecurePrefs)
