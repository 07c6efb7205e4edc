// Stand-in for a type of the unidentified library behind delivery/Connector.kt; declared only.
package requests

interface Request
