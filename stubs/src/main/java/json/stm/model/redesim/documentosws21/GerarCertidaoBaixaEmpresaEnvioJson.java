// Stands in for the maker's library class json.stm.model.redesim.documentosws21.GerarCertidaoBaixaEmpresaEnvioJson.
package json.stm.model.redesim.documentosws21;

/** A request to generate the company's closure certificate. */
public class GerarCertidaoBaixaEmpresaEnvioJson extends GerarCertidaoDeclaracaoInscricaoCadastroMunicipalEnvioJson {
}
