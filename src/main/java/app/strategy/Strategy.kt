package app.strategy

/** The platform-specific way of working that a helper picks for the SDK level it runs on. */
interface Strategy

/** For SDK levels below 24. */
class LegacyStrategy : Strategy

/** For SDK level 24 and above, and off Android. */
class ModernStrategy : Strategy
