local analytics = require "plugin.firebase_analytics"

analytics.init()
analytics.logEvent("share", {score = 42, item = "photo", public = true})
analytics.setUserProperty("food", "pizza")
analytics.setUserId("user-42")
